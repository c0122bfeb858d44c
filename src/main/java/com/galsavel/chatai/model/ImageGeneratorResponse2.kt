/*
 * Same envelope shape, but its list holds named groups of generator items.
 */
package com.galsavel.chatai.model

data class ImageGeneratorResponse2(
    val data: List<ImageGenerator2>,
    val message: String?,
    val error: String?
)
