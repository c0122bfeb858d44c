/*
 * The caller first passes checkDownloadPermission; when that returns false, the download restarts
 * from handleDownloadPermissionResult once the grant arrives. downloadImage fetches and decodes
 * the image on one worker thread. It posts the Bitmap to onBitmapLoaded on the UI thread, which
 * starts a second worker thread to write the file. Each outcome goes back through runOnUiThread as
 * an ActivityTask or ActivityErrorTask with its own code.
 */
package com.galsavel.chatai.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galsavel.chatai.AppResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image on a background thread and saves it as a PNG in the shared Pictures storage,
 * in the same way as VideoDownloadHelper does for videos. Toasts go back to the UI thread.
 */
public class ImageDownloadHelper {

    /**
     * Passed to requestPermissions; the chat screen hands results with this code back here.
     */
    public static final int DOWNLOAD_PERMISSION_REQUEST = 102;

    public static void downloadImage(Activity activity, String imageUrl) {
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            Toast.makeText(activity, "Invalid image URL", Toast.LENGTH_SHORT).show();
            return;
        }
        // This task runs synchronously on the calling thread before the fetch thread starts. The
        // other ActivityTask instances are posted with runOnUiThread.
        new ActivityTask(activity, 2).run();
        new Thread(() -> {
            try {
                // For an HTTP error status, getInputStream throws an IOException, which reaches
                // the catch below.
                HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                connection.setDoInput(true);
                connection.connect();
                Bitmap bitmap;
                try (InputStream inputStream = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    // The stream is closed by try-with-resources, and the connection is then
                    // disconnected whether or not decoding threw.
                    connection.disconnect();
                }
                // decodeStream returns null for a body that is not an image. Throwing here sends
                // that case down the same error path as a network failure.
                if (bitmap == null) throw new IllegalStateException("Not an image");
                activity.runOnUiThread(() -> onBitmapLoaded(activity, bitmap));
            } catch (Exception e) {
                // Fetch and decode failures use code 0; save failures use code 1.
                activity.runOnUiThread(new ActivityErrorTask(activity, e, 0));
            }
        }).start();
    }

    /**
     * Saves the loaded image off the UI thread and reports the outcome on it.
     */
    public static void onBitmapLoaded(Activity activity, Bitmap bitmap) {
        new Thread(() -> {
            // The millisecond timestamp keeps file names distinct across saves unless two saves
            // start in the same millisecond.
            String fileName = "Chatdi_Image_" + System.currentTimeMillis() + ".png";
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    // The relative path puts the file in Pictures/Chatdi through MediaStore, with
                    // no direct file access.
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Chatdi");
                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // insert returns null when the provider cannot create the entry.
                    if (uri == null) throw new IllegalStateException("No place to save the image");
                    try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    activity.runOnUiThread(new ActivityTask(activity, 0));
                } else {
                    // This path writes straight to public storage, which on these versions needs
                    // the permission that checkDownloadPermission asks for. If mkdirs fails, the
                    // FileOutputStream below throws into the same catch.
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Chatdi");
                    if (!dir.exists()) dir.mkdirs();
                    File file = new File(dir, fileName);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // Without this broadcast, the gallery may not list the new file until a later
                    // media scan.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(file));
                    activity.sendBroadcast(mediaScanIntent);
                    activity.runOnUiThread(new ActivityTask(activity, 1));
                }
            } catch (Exception e) {
                activity.runOnUiThread(new ActivityErrorTask(activity, e, 1));
            }
        }).start();
    }

    public static void notifyImageReady(Activity activity) {
        Toast.makeText(activity, activity.getString(AppResources.string.downloading), Toast.LENGTH_SHORT).show();
    }

    public static void notifyImageSaved(Activity activity) {
        Toast.makeText(activity, activity.getString(AppResources.string.download_success), Toast.LENGTH_SHORT).show();
    }

    public static void notifyImageSavedLegacy(Activity activity) {
        Toast.makeText(activity, activity.getString(AppResources.string.download_success), Toast.LENGTH_SHORT).show();
    }

    public static void showImageDownloadFailure(Activity activity, Exception e) {
        // When the exception has no message, the toast ends in ": null".
        Toast.makeText(activity, activity.getString(AppResources.string.download_faild) + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public static void showImageSaveFailure(Activity activity, Exception e) {
        Toast.makeText(activity, "Failed to save image: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Writing to shared storage needs a permission only before Android 10.
     */
    public static boolean checkDownloadPermission(Activity activity, String imageUrl) {
        // On Android 10 and later, the check short-circuits before the permission is looked up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // True after an earlier denial that was not marked "don't ask again"; the dialog's
        // positive button leads to the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(activity)
                    .setTitle("Storage Permission")
                    .setMessage("This app needs storage permission to save images to your gallery.")
                    .setPositiveButton("Grant Permission", new DialogActivityClickListener(activity, 0))
                    .setNegativeButton("Cancel", (dialog, which) -> dismissImageExplanationDialog(dialog, which))
                    .create()
                    .show();
        } else {
            // The null dialog is fine, since requestImagePermission reads neither dialog nor
            // which.
            requestImagePermission(activity, null, 0);
        }
        // Both paths return false, so the caller must not start the download now.
        return false;
    }

    public static void requestImagePermission(Activity activity, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, DOWNLOAD_PERMISSION_REQUEST);
    }

    public static void dismissImageExplanationDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void handleDownloadPermissionResult(Activity activity, int requestCode, String[] permissions,
                                                      int[] grantResults, String imageUrl) {
        // Other request codes are ignored, so an activity can forward every permission result
        // here.
        if (requestCode != DOWNLOAD_PERMISSION_REQUEST) return;
        // An empty grantResults, as for an interrupted request, counts as a denial. A grant
        // restarts the download with the URL the caller kept.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadImage(activity, imageUrl);
        } else {
            Toast.makeText(activity, "Storage permission is required to download images.", Toast.LENGTH_SHORT).show();
        }
    }
}
