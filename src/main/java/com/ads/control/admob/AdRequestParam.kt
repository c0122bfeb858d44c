/*
 * Parcelable pair of a keyword list and an insertion-ordered key-value map, carried by
 * AdUnit.IdWithAdRequest.
 */
package com.ads.control.admob

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdRequestParam(
    val keyword: ArrayList<String>,
    val keyValue: LinkedHashMap<String, String>
) : Parcelable
