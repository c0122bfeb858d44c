package com.galsavel.chatai.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Puts a picked image to the upload address that the server presigned. The image is scaled down
 * to at most MAX_SIDE pixels on its longer side and sent as JPEG. Runs on the caller's thread.
 */
class PresignedUploader {
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    companion object {
        private const val MAX_SIDE = 1024
        private const val JPEG_QUALITY = 90
    }

    fun uploadImageWithResize(presignedUrl: String, imageFile: File, context: Context): Boolean {
        val bytes = resized(imageFile) ?: return false
        val request = Request.Builder()
            .url(presignedUrl)
            .put(bytes.toRequestBody("image/jpeg".toMediaType()))
            .build()
        return try {
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: java.io.IOException) {
            false
        }
    }

    // null when the file is not a readable image
    private fun resized(imageFile: File): ByteArray? {
        val bitmap = BitmapFactory.decodeFile(imageFile.path) ?: return null
        val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else bitmap
        return ByteArrayOutputStream().use {
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
            it.toByteArray()
        }
    }
}
