/*
 * Groups four integer values (image, name, desc, screen) into one read-only item.
 */
package com.galsavel.chatai.model

data class PremiumModel(
    val image: Int,
    val name: Int,
    val desc: Int,
    val screen: Int
)
