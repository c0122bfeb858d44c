/*
 * Immutable pair of image URL and deep link strings; neither may be null.
 */
package com.galsavel.chatai.model

data class BannerModel(
    val image_url: String,
    val deep_link: String
)
