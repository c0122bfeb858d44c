/*
 * View click listener that stores two untyped values and casts them by mode when clicked. Mode 0
 * expects an AppCompatActivity and a Uri for ChatHelper.previewImageUri. Any other mode expects a
 * BottomSheetDialog and an Activity for SelectImage.onSheetOptionClick. Values of the wrong type
 * fail with ClassCastException at click time.
 */
package com.galsavel.chatai.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ImageActionClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int mode;

    public ImageActionClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChatHelper.previewImageUri((AppCompatActivity) this.first, (Uri) this.second, view);
                return;
            default:
                SelectImage.onSheetOptionClick((BottomSheetDialog) this.first, (Activity) this.second, view);
                return;
        }
    }
}
