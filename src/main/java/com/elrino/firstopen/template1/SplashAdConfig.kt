package com.elrino.firstopen.template1

import android.os.Parcelable
import com.elrino.firstopen.core.ads.AdUnitId
import kotlinx.parcelize.Parcelize

/**
 * The splash banner's units and the units of the full-screen ad shown before the flow goes on.
 */
@Parcelize
data class SplashAdConfig(
    val bannerAdUnit: AdUnitId.AdUnitIdDouble,
    val fullScreenAdUnit: AdUnitId.AdUnitIdDouble
) : Parcelable
