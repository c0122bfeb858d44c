/*
 * Acts as both an activity-result callback and an image-picker listener for one BaseActivity. Each
 * callback forwards to a different screen's static handler.
 */
package com.galsavel.chatai.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galsavel.chatai.utils.SelectImage;

import java.io.File;

public final class ActivityResultImageListener implements ActivityResultCallback, SelectImage.OnImageSelectedListener {
    public final BaseActivity activity;

    public ActivityResultImageListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Casts both the activity and the result. This is valid only when registered from a
        // SettingActivity for a launcher that yields ActivityResult.
        SettingActivity.onLanguageResult((SettingActivity) this.activity, (ActivityResult) obj);
    }

    @Override // com.galsavel.chatai.utils.SelectImage.OnImageSelectedListener
    public void onImageSelected(Uri uri, boolean z, File file) {
        // Passes the uri, flag and file on unchanged. The stored activity must be an
        // UploadImageActivity.
        UploadImageActivity.handleImportedImage((UploadImageActivity) this.activity, uri, z, file);
    }
}
