/*
 * Category record whose id, name and icon are required, while description and suggestion may be
 * null.
 */
package com.galsavel.chatai.model

data class Category(
    val id: String,
    val name: String,
    val icon: String,
    val description: String?,
    val suggestion: String?
)
