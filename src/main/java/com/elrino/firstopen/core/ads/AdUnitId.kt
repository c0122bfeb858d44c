package com.elrino.firstopen.core.ads

import android.os.Parcelable
import com.ads.control.ads.AdUnit
import kotlinx.parcelize.Parcelize

/**
 * The ad units of one placement: the all-price unit alone, or tried after one or two high-floor
 * units. Plain ids are taken as units without request parameters.
 */
sealed class AdUnitId : Parcelable {
    abstract val adUnitAllPrice: AdUnit

    @Parcelize
    data class AdUnitIdSingle(override val adUnitAllPrice: AdUnit) : AdUnitId() {
        constructor(adUnitAllPrice: String) : this(AdUnit.OnlyId(adUnitAllPrice))
    }

    @Parcelize
    data class AdUnitIdDouble(val adUnitHighFloor: AdUnit, override val adUnitAllPrice: AdUnit) : AdUnitId() {
        constructor(adUnitHighFloor: String, adUnitAllPrice: String) :
            this(AdUnit.OnlyId(adUnitHighFloor), AdUnit.OnlyId(adUnitAllPrice))
    }

    @Parcelize
    data class AdUnitIdTriple(
        val adUnitHighFloor1: AdUnit,
        val adUnitHighFloor2: AdUnit,
        override val adUnitAllPrice: AdUnit
    ) : AdUnitId() {
        constructor(adUnitHighFloor1: String, adUnitHighFloor2: String, adUnitAllPrice: String) :
            this(AdUnit.OnlyId(adUnitHighFloor1), AdUnit.OnlyId(adUnitHighFloor2), AdUnit.OnlyId(adUnitAllPrice))
    }
}
