/*
 * Wraps a list of image styles with optional message and error text.
 */
package com.galsavel.chatai.model

data class ImageStylesResponse(
    val data: List<ImageStyle>,
    val message: String?,
    val error: String?
)
