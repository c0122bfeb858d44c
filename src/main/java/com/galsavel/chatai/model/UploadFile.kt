/*
 * Pairs a local file with its URI string and optional image and video values.
 */
package com.galsavel.chatai.model

import java.io.File

data class UploadFile(
    val file: File,
    val uri: String,
    val image: String?,
    val video: String?
)
