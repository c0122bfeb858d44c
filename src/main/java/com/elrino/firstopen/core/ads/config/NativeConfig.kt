/*
 * A parcelable AdConfig for a native ad, holding its ad unit, layout ids, an optional layout for
 * Meta and a preload key.
 */
package com.elrino.firstopen.core.ads.config

import adconfig.AdConfig
import android.os.Parcelable
import com.elrino.firstopen.core.ads.AdUnitId
import kotlinx.parcelize.Parcelize

@Parcelize
open class NativeConfig(
    @Deprecated("Move to FONative.adUnitId because check condition remote config.")
    val adUnitId: AdUnitId,
    val layoutId: Int,
    val layoutIdForMeta: Int?,
    val preloadKey: String,
) : AdConfig, Parcelable
