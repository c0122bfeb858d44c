/*
 * Applies a request's keywords and key/value targeting to an AdMob request builder, then logs what
 * was applied under a tester tag. Empty keywords and pairs with empty values are skipped. Each
 * remaining pair is sent twice: as custom targeting and in a network-extras bundle for the AdMob
 * adapter. A null param returns the builder unchanged.
 */
package ads.manager

import android.os.Bundle
import com.ads.control.admob.AdRequestParam
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import logging.AdsLogger
import app.text.TextTransform

object AdRequestHelper {
    val keywords: List<String> =
        listOf("AI art", "photo editing", "image generator", "productivity", "document scan")


    fun applyParams(
        builder: AdRequest.Builder,
        param: AdRequestParam?,
        adId: String
    ): AdRequest.Builder {
        if (param != null) {
            param.keyword.filter { it.isNotEmpty() }.forEach {
                builder.addKeyword(it)
            }

            param.keyValue.filter { it.value.isNotEmpty() }.forEach {
                builder.addCustomTargeting(it.key, it.value)
            }

            // This is the same pair filter as above, so the bundle holds exactly the pairs that
            // were sent as custom targeting.
            Bundle().apply {
                param.keyValue.filter { it.value.isNotEmpty() }.forEach {
                    putString(it.key, it.value)
                }
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, this)
            }
            buildString {
                append("[$adId] ==> keyword:")
                // This joins the unfiltered list, so empty keywords still show in the log; for
                // example, ["a", "", "b"] logs "a,,b".
                append(param.keyword.joinToString(","))
                if (param.keyValue.isNotEmpty()) {
                    append("\nkeyValue:")
                    append(param.keyValue.entries.joinToString(",", transform = TextTransform(16)))
                }
            }.also { AdsLogger.logTag("FOR_TESTER_KEY_WORD", it) }

        }

        // This returns the same builder it was given, so callers can keep chaining.
        return builder
    }
}
