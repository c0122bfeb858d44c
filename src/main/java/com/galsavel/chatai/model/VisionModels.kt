package com.galsavel.chatai.model

import com.google.gson.annotations.SerializedName

/**
 * A message whose content is a list of parts: a text part, or an image part that carries the
 * JPEG as a base64 data URL.
 */
class VisionModels {
    data class VisionMessage(val role: String, val content: List<Any>)

    class TextContent(val text: String) {
        val type = "text"
    }

    class ImageContent(base64Image: String) {
        val type = "image_url"
        @SerializedName("image_url")
        val imageUrl = mapOf("url" to "data:image/jpeg;base64,$base64Image")
    }
}
