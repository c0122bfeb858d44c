/*
 * Pairs an integer image value with a text title as one read-only item.
 */
package com.galsavel.chatai.model

data class RadioModel(
    val image: Int,
    val title: String,
)
