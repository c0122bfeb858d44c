/*
 * Min and max integer pair, parcelable and serializable, both defaulting to zero when omitted.
 */
package com.galsavel.chatai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MinMax(val min: Int = 0, val max: Int = 0) : Parcelable
