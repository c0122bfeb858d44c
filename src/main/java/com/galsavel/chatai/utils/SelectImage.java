package com.galsavel.chatai.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.galsavel.chatai.AppResources;
import com.galsavel.chatai.databinding.DialogImagePickerBinding;
import com.galsavel.chatai.dialog.SelectImageClickListener;
import com.galsavel.chatai.model.Input;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo or video for a message: from the camera or the gallery, asking for the needed
 * permission first. Both sources answer in onActivityResult with request code PICK_REQUEST; the
 * permission requests use CAMERA_REQUEST and GALLERY_REQUEST.
 */
public class SelectImage {
    public static final int PICK_REQUEST = 1;
    public static final int CAMERA_REQUEST = 100;
    public static final int GALLERY_REQUEST = 101;

    /** The file the camera writes into; read back by handleImageResult. */
    private static File cameraFile;
    private static Uri cameraUri;

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri, boolean isImage, File file);
    }

    public interface OnPermissionResultListener {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }

    /** Bottom sheet with the camera and gallery rows. */
    public static void showImagePickerDialog(Activity activity, Input input, String category) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        DialogImagePickerBinding binding = DialogImagePickerBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.cameraOption.setOnClickListener(new SelectImageClickListener(dialog, activity, input, category, 2));
        binding.galleryOption.setOnClickListener(new SelectImageClickListener(dialog, activity, input, category, 2));
        dialog.show();
    }

    /** A row of the picker sheet: closes the sheet, then opens the camera or the gallery. */
    public static void handleSheetOptionClick(BottomSheetDialog dialog, Activity activity, Input input, String category, View view) {
        dialog.dismiss();
        if (view.getId() == AppResources.id.cameraOption) {
            if (checkCameraPermission(activity)) openCamera(activity);
        } else if (checkStoragePermission(activity)) {
            openGallery(activity, input, category);
        }
    }

    public static void onSheetOptionClick(BottomSheetDialog dialog, Activity activity, View view) {
        handleSheetOptionClick(dialog, activity, null, null, view);
    }

    public static void onSelectDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
    }

    public static boolean checkStoragePermission(Activity activity) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        return checkPermission(activity, permissions, GALLERY_REQUEST);
    }

    /** True when every permission is held; otherwise asks for them and answers false. */
    private static boolean checkPermission(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults, OnPermissionResultListener listener) {
        if (requestCode != CAMERA_REQUEST && requestCode != GALLERY_REQUEST) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            listener.onPermissionGranted(requestCode);
        } else {
            Toast.makeText(activity, "Permission denied", Toast.LENGTH_SHORT).show();
            listener.onPermissionDenied(requestCode);
        }
    }

    /** The photo goes to a cache file shared through the app's FileProvider. */
    public static void openCamera(Activity activity) {
        try {
            cameraFile = File.createTempFile("camera_", ".jpg", activity.getCacheDir());
            cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, PICK_REQUEST);
        } catch (Exception e) {
            Toast.makeText(activity, "Camera is not available", Toast.LENGTH_SHORT).show();
        }
    }

    /** Images only, unless the category is video or the input takes videos. */
    public static void openGallery(Activity activity, Input input, String category) {
        cameraFile = null;
        cameraUri = null;
        boolean videos = "video".equals(category) || (input != null && input.getVideo().getMax() > 0);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (videos) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, PICK_REQUEST);
    }

    /**
     * Turns a picker result into a local file and hands it on; the preview container, when given,
     * is shown. The file is null when the content could not be read.
     */
    public static void handleImageResult(Activity activity, int requestCode, int resultCode, Intent data,
                                         LinearLayout previewContainer, OnImageSelectedListener listener) {
        if (requestCode != PICK_REQUEST || resultCode != Activity.RESULT_OK) return;
        Uri uri = data != null && data.getData() != null ? data.getData() : cameraUri;
        if (uri == null) return;
        File file = uri.equals(cameraUri) ? cameraFile : copyToCache(activity, uri);
        if (previewContainer != null) previewContainer.setVisibility(View.VISIBLE);
        listener.onImageSelected(uri, !isVideoFile(activity, uri), file);
    }

    private static File copyToCache(Context context, Uri uri) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File file = File.createTempFile("picked_", "." + (extension != null ? extension : "jpg"), context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isImageFile(Context context, Uri uri) {
        return mimeType(context, uri).startsWith("image/");
    }

    public static boolean isVideoFile(Context context, Uri uri) {
        return mimeType(context, uri).startsWith("video/");
    }

    /** From the content resolver, else from the file extension; "" when unknown. */
    private static String mimeType(Context context, Uri uri) {
        String type = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (Exception ignored) {
        }
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type != null ? type : "";
    }
}
