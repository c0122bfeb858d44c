package com.galsavel.chatai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both bounds default to 0, and nothing enforces min <= max.
 */
@Parcelize
data class MinMax(val min: Int = 0, val max: Int = 0) : Parcelable
