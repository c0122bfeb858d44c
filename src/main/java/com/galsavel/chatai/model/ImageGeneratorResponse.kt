/*
 * Holds a list of generator items with optional message and error text.
 */
package com.galsavel.chatai.model

data class ImageGeneratorResponse(
    val data: List<ImageGeneratorItem>,
    val message: String?,
    val error: String?
)
