/*
 * Builds a multi-line debug string framed by START and END marker lines, holding the preload key,
 * the two show flags and each ad unit id that the AdUnitId variant carries.
 */
@file:JvmName("AdUnitDebugInfo")

package app.ads.helpers

import com.elrino.firstopen.core.ads.AdUnitId

fun AdUnitId.describeAdUnit(
    preloadKey: String,
    canShowAd: Boolean,
    canShowHighFloor: Boolean
): String {
    val builder = StringBuilder()
        .append("-------------------------START---------------------------------\n")
        .append("AdUnitName: $preloadKey\n")
        .append("CanShowAd: $canShowAd\n")
        .append("CanShowHighFloor: $canShowHighFloor\n")

    // Binding the receiver as nullable lets the when cover null, which prints "null". Double lists
    // the high floor before the all-price id, and Triple lists both high floors before it.
    val adUnitInfo = when (val id: AdUnitId? = this) {
        null -> "null"
        is AdUnitId.AdUnitIdSingle -> {
            "AdUnitId: ${id.adUnitAllPrice.adUnitId}"
        }

        is AdUnitId.AdUnitIdDouble -> {
            "AdUnitHighFloor: ${id.adUnitHighFloor.adUnitId}\n" +
                    "AdUnitAllPrice: ${id.adUnitAllPrice.adUnitId}"
        }

        is AdUnitId.AdUnitIdTriple -> {
            "AdUnitHighFloor1: ${id.adUnitHighFloor1.adUnitId}\n" +
                    "AdUnitHighFloor2: ${id.adUnitHighFloor2.adUnitId}\n" +
                    "AdUnitAllPrice: ${id.adUnitAllPrice.adUnitId}"
        }
    }

    return builder.append("$adUnitInfo\n")
        .append("-------------------------END---------------------------------\n")
        .toString()
}
