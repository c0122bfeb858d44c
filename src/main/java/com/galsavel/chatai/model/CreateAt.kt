/*
 * Parcelable wrapper around a single Time string, with the parcel code generated by the Parcelize
 * plugin.
 */
package com.galsavel.chatai.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateAt(
    val Time: String,
) : Parcelable
