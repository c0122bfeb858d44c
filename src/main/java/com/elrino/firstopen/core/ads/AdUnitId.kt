package com.elrino.firstopen.core.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ad unit ids of one placement: the all-price unit alone, or tried after one or two high-floor
 * units.
 */
sealed class AdUnitId : Parcelable {
    abstract val adUnitAllPrice: String

    @Parcelize
    data class AdUnitIdSingle(override val adUnitAllPrice: String) : AdUnitId()

    @Parcelize
    data class AdUnitIdDouble(val adUnitHighFloor: String, override val adUnitAllPrice: String) : AdUnitId()

    @Parcelize
    data class AdUnitIdTriple(
        val adUnitHighFloor1: String,
        val adUnitHighFloor2: String,
        override val adUnitAllPrice: String
    ) : AdUnitId()
}
