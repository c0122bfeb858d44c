package com.ads.control.ads

import com.ads.control.admob.AdRequestParam

/**
 * The request parameters an ad unit carries, if any.
 */
object c_2 {
    @JvmStatic
    fun a(adUnit: AdUnit): AdRequestParam? = (adUnit as? AdUnit.IdWithAdRequest)?.adRequestParam
}
