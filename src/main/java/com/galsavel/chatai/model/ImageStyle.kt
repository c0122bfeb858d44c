/*
 * Holds one style's id, name, logo and description, all non-null strings.
 */
package com.galsavel.chatai.model

data class ImageStyle(
    val id: String,
    val name: String,
    val logo: String,
    val description: String
)
