/*
 * Plain value holder that pairs an integer id and an integer icon with a title.
 */
package com.galsavel.chatai.model

data class BottomNavItem(
    val id: Int,
    val title: String,
    val icon: Int
)
