/*
 * Click listener for image-source options in two hosts, told apart by type. Types 0 and 1 belong
 * to PopupSelectFileManager's popup and call its onImageClicked or onFileClicked. Every other
 * value belongs to a bottom sheet and calls SelectImage.handleSheetOptionClick, passing the input
 * and category through unchanged.
 */
package com.galsavel.chatai.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsavel.chatai.model.Input;
import com.galsavel.chatai.utils.SelectImage;

public final class SelectImageClickListener implements View.OnClickListener {

    public final int type;
    /**
     * Holds a PopupWindow for types 0 and 1 and a BottomSheetDialog for every other type; a
     * mismatch throws ClassCastException on click.
     */
    public final Object target;
    public final Activity activity;
    public final Input input;
    public final String category;

    public SelectImageClickListener(Object target, Activity activity, Input input, String category, int type) {
        this.type = type;
        this.target = target;
        this.activity = activity;
        this.input = input;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // This is the image option of the popup built in showCustomPopup.
            case 0:{
                PopupWindow popupWindow = (PopupWindow) target;
                Activity activity = this.activity;
                Input input = this.input;
                String category = this.category;
                PopupSelectFileManager.onImageClicked(popupWindow, activity, input, category, view);
                break;
            }
            // This is the file option of that popup, shown only for the "text" category.
            case 1:{
                PopupWindow popupWindow = (PopupWindow) target;
                Activity activity = this.activity;
                Input input = this.input;
                String category = this.category;
                PopupSelectFileManager.onFileClicked(popupWindow, activity, input, category, view);
                break;
            }
            // Any type other than 0 or 1 treats the target as a bottom sheet.
            default:{
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                Activity activity = this.activity;
                Input input = this.input;
                String category = this.category;
                SelectImage.handleSheetOptionClick(dialog, activity, input, category, view);
                break;
            }
        }
    }
}
