/*
 * Onboarding entry whose image, title and desc are Ints; only selected is mutable.
 */
package com.galsavel.chatai.model

data class Onboarding2Model(
    val id: String,
    val image: Int,
    val title: Int,
    val desc: Int,
    var selected: Boolean
)
