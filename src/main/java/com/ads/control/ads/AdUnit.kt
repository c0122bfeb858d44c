/*
 * Closed set of ad unit descriptions that can travel in a Parcel. Every variant exposes adUnitId,
 * and IdWithAdRequest also carries an AdRequestParam.
 */
package com.ads.control.ads

import android.os.Parcelable
import com.ads.control.admob.AdRequestParam
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class AdUnit: Parcelable {
    abstract val adUnitId: String

    @Parcelize
    data class OnlyId(
        override val adUnitId: String,
    ): AdUnit()

    @Parcelize
    data class IdWithAdRequest(
        override val adUnitId: String,
        val adRequestParam: AdRequestParam
    ): AdUnit()
}
