/*
 * Downloads a video URL on a background thread and writes it into shared Movies storage, wrapped
 * in the storage permission flow. Callers first use checkDownloadPermission. When it returns
 * false, a system prompt or an explanation dialog is shown, and the activity must forward its
 * permission result to handleDownloadPermissionResult, which starts downloadVideo on a grant. The
 * worker thread streams the response through MediaStore on Android 10 and later, or into a public
 * Movies folder before that, and posts result toasts back with runOnUiThread.
 */
package com.galsavel.chatai.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galsavel.chatai.AppResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoDownloadHelper {

    /**
     * Request code used by both requestPermissions calls and matched in
     * handleDownloadPermissionResult.
     */
    public static final int DOWNLOAD_PERMISSION_REQUEST = 103;

    /**
     * Checks if the given URL is a video URL
     */
    public static boolean isVideoUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }

        String lowerUrl = url.toLowerCase();
        return lowerUrl.contains(".mp4") ||
                lowerUrl.contains(".webm") ||
                lowerUrl.contains(".avi") ||
                lowerUrl.contains(".mov") ||
                lowerUrl.contains(".mkv") ||
                lowerUrl.contains("video/");
    }

    /**
     * Initiates video download process
     */
    public static void downloadVideo(Activity activity, String imageUrl) {
        // Null or blank input stops here with a fixed toast, before any thread is started.
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            Toast.makeText(activity, "Invalid video URL", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, activity.getString(AppResources.string.downloading), Toast.LENGTH_SHORT).show();

        // Use HTTP connection for download
            downloadVideoWithHttpConnection(activity, imageUrl);
    }
    private static void downloadVideoWithHttpConnection(Activity activity, String videoUrl) {
        // Network I/O must stay off the main thread; each call starts its own thread, and the
        // lambda keeps the activity reference until the transfer ends.
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(videoUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();

                // Get file extension from URL or content type
                String fileExtension = getVideoExtension(connection.getContentType(), videoUrl);
                // The body is handed to saveVideoToGallery, which catches its own exceptions and
                // shows its own toasts, so saving failures do not reach the catch below.
                InputStream inputStream = connection.getInputStream();

                // Save the stream to the gallery
                saveVideoToGallery(activity, inputStream, fileExtension);

                inputStream.close();

            } catch (Exception e) {
                // This catch is reached by failures in opening or reading the connection, for
                // example a malformed URL, or an HTTP error status that makes getInputStream
                // throw; it shows the download-failed toast.
                e.getMessage();
                activity.runOnUiThread(() -> {
                    showDownloadFailure(activity, e);
                });
            } finally {
                // connection is still null when the URL is malformed or openConnection fails,
                // hence the check.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }





    /**
     * Handles the permission request result
     */
    public static void handleDownloadPermissionResult(Activity activity, int requestCode, String[] permissions,
                                                      int[] grantResults, String videoUrl) {
        // Any other request code is ignored, so results of unrelated requests can also be passed
        // in.
        if (requestCode == DOWNLOAD_PERMISSION_REQUEST) {
            // An empty grantResults array, which the platform delivers when a request is
            // interrupted, counts as a denial; only the first entry is checked, matching the
            // single permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadVideo(activity, videoUrl);
            } else {
                Toast.makeText(activity,"Storage permission is required to download video.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Extracts the file name from the video URL
     */
    public static String getFileNameFromUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }

        try {
            String fileName = url.substring(url.lastIndexOf('/') + 1);

            // Remove query parameters if present
            if (fileName.contains("?")) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }

            return fileName;
        } catch (Exception e) {
            return null;
        }
    }



    /**
     * Helper method to determine video file extension
     */
    private static String getVideoExtension(String contentType, String videoUrl) {
        // The content type wins over the URL: a "video/webm" response for a ".mp4" URL gives
        // "webm". The content type is matched case-sensitively, while the URL is lowercased first,
        // and anything unrecognized becomes "mp4".
        if (contentType != null) {
            if (contentType.contains("mp4")) return "mp4";
            if (contentType.contains("webm")) return "webm";
            if (contentType.contains("avi")) return "avi";
            if (contentType.contains("mov")) return "mov";
            if (contentType.contains("mkv")) return "mkv";
        }

        // Fallback: try to get from URL
        if (videoUrl.toLowerCase().contains(".mp4")) return "mp4";
        if (videoUrl.toLowerCase().contains(".webm")) return "webm";
        if (videoUrl.toLowerCase().contains(".avi")) return "avi";
        if (videoUrl.toLowerCase().contains(".mov")) return "mov";
        if (videoUrl.toLowerCase().contains(".mkv")) return "mkv";

        return "mp4"; // Default fallback
    }

    /**
     * Saves the video stream to the gallery
     */
    private static void saveVideoToGallery(Activity activity, InputStream inputStream, String fileExtension) {
        try {
            // The same name, for example Chatdi_Video_<millis>.mkv, is used on both storage paths.
            String fileName = "Chatdi_Video_" + System.currentTimeMillis() + "." + fileExtension;

            // Android 10 and later write through MediaStore without a file path; older versions
            // write a file directly and announce it with a media scan.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Use MediaStore for Android 10+ and Android 13+
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.MediaStore.Video.Media.DISPLAY_NAME, fileName);
                values.put(android.provider.MediaStore.Video.Media.MIME_TYPE, "video/" + fileExtension);
                // On these versions items land in Movies/Video, not in the Chatdi folder used on
                // older versions.
                values.put(android.provider.MediaStore.Video.Media.RELATIVE_PATH,
                        android.os.Environment.DIRECTORY_MOVIES + "/Video");

                android.net.Uri uri = activity.getContentResolver().insert(
                        android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                // If insert returns null, nothing is written and neither a success nor a failure
                // toast appears.
                if (uri != null) {
                    // The stream is cast to FileOutputStream; if the cast or the copy throws, the
                    // catch below deletes the row and rethrows.
                    try (FileOutputStream fos = (FileOutputStream) activity.getContentResolver()
                            .openOutputStream(uri)) {
                        if (fos != null) {
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                fos.write(buffer, 0, bytesRead);
                            }
                            fos.flush();

                            activity.runOnUiThread(() -> {
                                notifyVideoSavedUi(activity);
                            });
                        }
                    } catch (Exception e) {
                        // Removes the half-written MediaStore entry so a failed copy leaves no
                        // broken item, then rethrows so the outer catch shows the save-failure
                        // toast.
                        activity.getContentResolver().delete(uri, null, null);
                        throw e;
                    }
                }
            } else {
                // For Android < 10, use external storage directly
                File moviesDir = android.os.Environment.getExternalStoragePublicDirectory(
                        android.os.Environment.DIRECTORY_MOVIES);
                File videoDir = new File(moviesDir, "Chatdi");

                if (!videoDir.exists()) {
                    // The mkdirs result is not checked; if the folder is missing, opening the file
                    // below throws and the save-failure toast appears.
                    videoDir.mkdirs();
                }

                File videoFile = new File(videoDir, fileName);

                try (FileOutputStream fos = new FileOutputStream(videoFile)) {
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                    }
                    fos.flush();

                    // Notify media scanner
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(videoFile));
                    // The scan broadcast lets the gallery index a file that was written without
                    // going through MediaStore.
                    activity.sendBroadcast(mediaScanIntent);

                    // Both paths post their toast with runOnUiThread, because this code runs on
                    // the download worker thread.
                    activity.runOnUiThread(() -> {
                        notifyVideoSaved(activity);
                    });
                }
            }

        } catch (Exception e) {
            // Catches failures from either storage path, including the rethrow after a MediaStore
            // delete, and reports them with the save-failure toast instead of the download-failure
            // toast.
            e.getMessage();
            activity.runOnUiThread(() -> {
                showSaveFailure(activity, e);
            });
        }
    }

    // Helper methods for UI updates
    public static void notifyVideoSavedUi(Activity activity) {
        Toast.makeText(activity, activity.getString(AppResources.string.download_success), Toast.LENGTH_SHORT).show();
    }

    public static void notifyVideoSaved(Activity activity) {
        Toast.makeText(activity, activity.getString(AppResources.string.download_success), Toast.LENGTH_SHORT).show();
    }

    public static void showDownloadFailure(Activity activity, Exception e) {
        // The exception message is appended after a colon; a null message shows as "null".
        Toast.makeText(activity,activity.getString(AppResources.string.download_faild) + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public static void showSaveFailure(Activity activity, Exception e) {
        Toast.makeText(activity, "Failed to save video: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks for download permission and handles the permission flow
     */
    public static boolean checkDownloadPermission(Activity activity, String videoUrl) {
        // Android 13 and later check READ_MEDIA_VIDEO, and earlier versions check
        // WRITE_EXTERNAL_STORAGE; the array always holds one entry, so the loop and the rationale
        // check look at the same permission.
        String[] permissions = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{android.Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        boolean allPermissionsGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }

        // true means the caller can download now; false means a prompt or dialog has started and
        // the download must wait for the permission result.
        if (allPermissionsGranted) {
            return true;
        }

        // The explanation dialog appears only when the platform asks for a rationale after an
        // earlier denial; otherwise the system prompt opens directly, as on a first request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
            showDownloadPermissionExplanationDialog(activity, videoUrl);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, DOWNLOAD_PERMISSION_REQUEST);
        }
        return false;
    }

    /**
     * Shows permission explanation dialog for downloads
     */
    private static void showDownloadPermissionExplanationDialog(Activity activity, String videoUrl) {
        // Grant Permission requests with the same request code, and Cancel only dismisses;
        // videoUrl is not used by the dialog, so the download relies on the URL the caller passes
        // to handleDownloadPermissionResult.
        new AlertDialog.Builder(activity)
                .setTitle("Storage Permission")
                .setMessage("This app needs storage permission to download video to your gallery. " +
                        "Please grant storage permission to continue.")
                .setPositiveButton("Grant Permission",
                        (DialogInterface.OnClickListener) (dialog, which) -> requestDownloadPermission(activity, dialog, which))
                .setNegativeButton("Cancel", (dialog, which) -> dismissExplanationDialog(dialog, which))
                .create()
                .show();
    }

    /**
     * Requests permissions for download
     */
    public static void requestDownloadPermission(Activity activity, DialogInterface dialog, int which) {
        String[] permissions = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{android.Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, permissions, DOWNLOAD_PERMISSION_REQUEST);
    }

    /**
     * Dismisses the explanation dialog
     */
    public static void dismissExplanationDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
