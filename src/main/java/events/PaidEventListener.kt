package events

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import logging.AdsLogger

/**
 * Logs the revenue an ad of adUnitId earns; kind is the caller's format code (15 native).
 */
class PaidEventListener(
    val context: Context,
    val kind: Int,
    val adUnitId: String,
    val ad: Any?,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        AdsLogger.log("FOR_TESTER_REVENUE", "Ad ($adUnitId) paid ${adValue.valueMicros} ${adValue.currencyCode}")
    }
}
