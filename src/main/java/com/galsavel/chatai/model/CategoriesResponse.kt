/*
 * Wraps a list of Category values with a message and an error string, either of which may be null.
 */
package com.galsavel.chatai.model

data class CategoriesResponse(
    val data: List<Category>,
    val message: String?,
    val error: String?
)
