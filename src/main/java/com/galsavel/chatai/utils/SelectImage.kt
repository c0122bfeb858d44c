/*
 * Routes an attachment pick from a bottom sheet through permission checks to the camera or a
 * system content picker, then turns the returned result into a cache file for a listener. The
 * sheet's options lead to handleSheetOptionClick, which opens a picker at once only when the
 * permissions are already held. Otherwise the screen must forward its permission callback to
 * handlePermissionResult and open the picker itself on a grant. cameraFile is held in memory
 * between openCamera and handleImageResult, and is the only state these calls share.
 */
package com.galsavel.chatai.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.dialog.SelectImageClickListener
import com.galsavel.chatai.model.Input
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

/**
 * Picking a photo, video or file for a message: from the camera or from the device's files. Both
 * come back to the screen's onActivityResult with REQUEST_PICK, where handleImageResult copies the
 * pick into a file of the app's cache. Permission requests use REQUEST_CAMERA and REQUEST_STORAGE.
 */
object SelectImage {
    /**
     * Camera and gallery share this code, so handleImageResult tells them apart by whether the
     * result Intent carries a data Uri, not by the code.
     */
    const val REQUEST_PICK = 1
    const val REQUEST_CAMERA = 100
    const val REQUEST_STORAGE = 101

    // Where the camera writes the photo it is taking
    private var cameraFile: File? = null

    /**
     * The file is null when a gallery pick could not be copied; the Uri is still passed.
     */
    fun interface OnImageSelectedListener {
        fun onImageSelected(uri: Uri, isImage: Boolean, file: File?)
    }

    interface OnPermissionResultListener {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionDenied(requestCode: Int)
    }

    /**
     * On API 33 and up, the image and video permissions are asked for together; older versions use
     * the single read permission.
     */
    private fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /**
     * Returns true only when every permission is already granted; otherwise it requests all of
     * them and returns false, and the answer arrives later through the activity's permission
     * callback with requestCode.
     */
    private fun ensure(activity: Activity, permissions: Array<String>, requestCode: Int): Boolean {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) return true
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
        return false
    }

    @JvmStatic
    fun checkCameraPermission(activity: Activity): Boolean =
        ensure(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)

    @JvmStatic
    fun checkStoragePermission(activity: Activity): Boolean = ensure(activity, storagePermissions(), REQUEST_STORAGE)

    @JvmStatic
    fun handlePermissionResult(
        activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
        listener: OnPermissionResultListener
    ) {
        // Other request codes are ignored, and neither listener method is called for them.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_STORAGE) return
        // An empty grantResults counts as a denial, as does any single refused permission.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            listener.onPermissionGranted(requestCode)
        } else {
            listener.onPermissionDenied(requestCode)
        }
    }

    @JvmStatic
    fun openCamera(activity: Activity) {
        val file = File(activity.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // Kept so that, when the camera's result has no data Uri, handleImageResult falls back to
        // this file.
        cameraFile = file
        // The authority is packageName + ".provider", which has to match a FileProvider in the
        // manifest whose paths cover the cache directory.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_PICK)
    }

    /**
     * A text chat takes any file; image and video generation take the kinds their style allows
     * (a style with video inputs also takes videos).
     */
    @JvmStatic
    fun openGallery(activity: Activity, input: Input?, category: String?) {
        // && binds tighter than ||. Category "text" gives three types; an input with video.max 2
        // gives images and videos; "video" with a null input gives images and videos; "video" with
        // an input whose video max is 0 gives images only.
        val types = when {
            category == "text" -> arrayOf("image/*", "application/pdf", "text/plain")
            (input?.video?.max ?: 0) > 0 || category == "video" && input == null -> arrayOf("image/*", "video/*")
            else -> arrayOf("image/*")
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(if (types.size == 1) types[0] else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types)
            .addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, REQUEST_PICK)
    }

    @JvmStatic
    fun showImagePickerDialog(activity: Activity, input: Input?, category: String?) {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(AppResources.layout.dialog_image_picker)
        for (id in intArrayOf(AppResources.id.cameraOption, AppResources.id.galleryOption)) {
            // A view missing from the layout is skipped by the safe call, so that option just does
            // nothing.
            dialog.findViewById<View>(id)?.setOnClickListener(SelectImageClickListener(dialog, activity, input, category, 2))
        }
        dialog.show()
    }

    @JvmStatic
    fun handleSheetOptionClick(dialog: BottomSheetDialog, activity: Activity, input: Input?, category: String?, view: View) {
        // Dismissed first, so the sheet is gone even when a permission prompt shows instead of a
        // picker.
        dialog.dismiss()
        when (view.id) {
            // Without the permission, only the request starts; the camera opens when the caller
            // reacts to onPermissionGranted.
            AppResources.id.cameraOption -> if (checkCameraPermission(activity)) openCamera(activity)
            AppResources.id.galleryOption -> if (checkStoragePermission(activity)) openGallery(activity, input, category)
        }
    }

    // The same sheet without a style's limits: pictures only
    @JvmStatic
    fun onSheetOptionClick(dialog: BottomSheetDialog, activity: Activity, view: View) =
        handleSheetOptionClick(dialog, activity, null, "image", view)

    @JvmStatic
    fun onSelectDialogCancel(dialog: DialogInterface, which: Int) = dialog.dismiss()

    /**
     * The picked file is copied into the cache, so it can be read and sent later; the listener gets
     * a null file when the pick cannot be read.
     */
    @JvmStatic
    fun handleImageResult(
        activity: Activity, requestCode: Int, resultCode: Int, data: Intent?, imagePreviewContainer: ViewGroup?,
        listener: OnImageSelectedListener
    ) {
        // Cancelled picks and other request codes end here without a listener call.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK) return
        val picked = data?.data
        // The gallery Uri wins; without one, the camera file is used, and with neither the method
        // returns silently.
        val uri = picked ?: cameraFile?.let { Uri.fromFile(it) } ?: return
        // The camera file already sits in the cache, so it is passed as is; a gallery Uri is
        // copied.
        val file = if (picked == null) cameraFile else copyToCache(activity, picked)
        imagePreviewContainer?.visibility = View.VISIBLE
        listener.onImageSelected(uri, isImageFile(activity, uri), file)
    }

    private fun copyToCache(context: Context, uri: Uri): File? = try {
        // The resolver's MIME type gives the extension first, then the text after the last dot of
        // the last path segment, then "bin". For a segment "doc.pdf" of unknown type this is
        // "pdf"; a segment without a dot gives "", turned into null, so "bin".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
            ?: uri.lastPathSegment?.substringAfterLast('.', "")?.ifEmpty { null } ?: "bin"
        val file = File(context.cacheDir, "pick_${System.currentTimeMillis()}.$extension")
        // A null stream is turned into an IOException so it ends in the catch and yields null,
        // like any other failure.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: throw java.io.IOException()
        file
    } catch (e: Exception) {
        null
    }

    /**
     * When neither the resolver nor the extension gives a type, "" makes both checks below return
     * false.
     */
    private fun mimeType(context: Context, uri: Uri): String =
        context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())
            ?: ""

    /**
     * A camera Uri from Uri.fromFile ends in ".jpg", so the extension lookup can still identify it
     * as an image when the resolver gives no type.
     */
    @JvmStatic
    fun isImageFile(context: Context, uri: Uri): Boolean = mimeType(context, uri).startsWith("image/")

    @JvmStatic
    fun isVideoFile(context: Context, uri: Uri): Boolean = mimeType(context, uri).startsWith("video/")
}
