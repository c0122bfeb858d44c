/*
 * Shows a small popup above an anchor view that offers camera, image and, for the "text" category
 * only, file sources. showCustomPopup inflates and measures the layout, wires one click listener
 * to each option and places the popup using the measured height. The option listeners call back
 * into the static on*Clicked methods, each of which closes the popup and then opens the camera or
 * gallery once SelectImage's permission check passes.
 */
package com.galsavel.chatai.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galsavel.chatai.AppResources;
import com.galsavel.chatai.model.Input;
import com.galsavel.chatai.utils.SelectImage;

import language.ClickDispatcher;

public class PopupSelectFileManager {

    /**
     * Used only to get the LayoutInflater; the Activity passed to showCustomPopup is what the
     * option listeners receive.
     */
    private final Context context;

    public PopupSelectFileManager(Context context) {
        this.context = context;
    }

    public void showCustomPopup(Activity activity, View anchorView, String category, Input currentInput) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(AppResources.layout.popup_select_file, null);

        LinearLayout viewCamera = popupView.findViewById(AppResources.id.viewCamera);
        LinearLayout viewImage = popupView.findViewById(AppResources.id.viewImage);
        LinearLayout viewFile = popupView.findViewById(AppResources.id.viewFile);

        View seperator1 = popupView.findViewById(AppResources.id.view1);
        View seperator2 = popupView.findViewById(AppResources.id.view2);
        // Only "text" shows the file option and both separators, and every other category hides
        // them. A null category throws here.
        if(category.equals("text")) {
            viewFile.setVisibility(View.VISIBLE);
            seperator1.setVisibility(View.VISIBLE);
            seperator2.setVisibility(View.VISIBLE);
        } else {
            viewFile.setVisibility(View.GONE);
            seperator1.setVisibility(View.GONE);
            seperator2.setVisibility(View.GONE);
        }

        // Đo layout để lấy kích thước thật của popup
        popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // The width is the anchor's width plus 400 pixels, so a 300-pixel anchor gives a 700-pixel
        // popup; the height wraps its content.
        int width = anchorView.getWidth() + 400;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        // A focusable popup, combined with setOutsideTouchable, closes when the user touches
        // outside it.
        PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(10);
        popupWindow.setAnimationStyle(AppResources.style.PopupAnimation);

        // The camera option goes through ClickDispatcher. The image and file options use
        // SelectImageClickListener types 0 and 1, which call onImageClicked and onFileClicked.
        viewCamera.setOnClickListener(new ClickDispatcher(18, popupWindow, activity));
        viewImage.setOnClickListener(new SelectImageClickListener(popupWindow, activity, currentInput, category, 0));
        viewFile.setOnClickListener(new SelectImageClickListener(popupWindow, activity, currentInput, category, 1));

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int popupX = location[0];
        // Places the popup's bottom 20 pixels above the anchor's top, which needs the measure call
        // above. For example, anchor top 1500 and measured height 300 give y 1180.
        int popupY = location[1] - popupView.getMeasuredHeight() - 20;

        // NO_GRAVITY makes popupX and popupY absolute screen coordinates.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);
    }

    /**
     * Static entry point that forwards to handleCameraClick.
     */
    public static void onCameraClicked(PopupWindow popupWindow, Activity activity, View v) {
        handleCameraClick(popupWindow, activity, v);
    }

    public static void onFileClicked(PopupWindow popupWindow, Activity activity, Input currentInput, String category, View v) {
        handleFileClick(popupWindow, activity,  currentInput, category, v);
    }

    public static void onImageClicked(PopupWindow popupWindow, Activity activity, Input currentInput, String category, View v) {
        handleImageClick(popupWindow, activity, currentInput, category, v);
    }

    /**
     * The popup closes before the permission check, so it closes even when permission is missing
     * and the camera does not open.
     */
    private static void handleCameraClick(PopupWindow popupWindow, Activity activity, View v) {
        popupWindow.dismiss();
        if(SelectImage.checkCameraPermission(activity)) {
            SelectImage.openCamera(activity);
        }
    }

    private static void handleImageClick(PopupWindow popupWindow, Activity activity, Input currentInput, String category, View v) {
        popupWindow.dismiss();
        if(SelectImage.checkStoragePermission(activity)) SelectImage.openGallery(activity, currentInput , category);
    }

    /**
     * Runs the same steps as handleImageClick: the gallery opens with the stored input and
     * category.
     */
    private static void handleFileClick(PopupWindow popupWindow, Activity activity, Input currentInput, String category, View v) {
        popupWindow.dismiss();
        if(SelectImage.checkStoragePermission(activity)) SelectImage.openGallery(activity, currentInput , category);
    }

    public interface OnTypeSelectedListener {
        void onCameraTypeSelected();
        void onImageTypeSelected();
        void onFileTypeSelected();
    }
}
