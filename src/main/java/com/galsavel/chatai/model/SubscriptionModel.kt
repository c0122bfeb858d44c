/*
 * Holds two integer counts, ephemeral and permanent; Parcelize generates the Parcelable code so it
 * can travel in an Intent or Bundle.
 */
package com.galsavel.chatai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionModel(
    val ephemeral: Int,
    val permanent: Int
) : Parcelable
