/*
 * Character record made Parcelable by the Parcelize plugin, so it can be passed in a Bundle or
 * Intent.
 */
package com.galsavel.chatai.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CharacterModel(
    val id: String,
    val name: String,
    val description: String,
    val question: String,
    val picture: String,
    val topics: List<String>,
    val animated: List<String>
) : Parcelable
