/*
 * Passes the held ad to onAppOpenAdHighLoad when action is 0, and to onAppOpenAdMediumLoad for any
 * other value.
 */
package app.ads.dispatch

import ads.AdCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdNotifier(
    val ad: AppOpenAd?,
    val action: Int
) : Function1<AdCallback, Unit> {

    override fun invoke(recipient: AdCallback) {
        when (action) {
            0 -> recipient.onAppOpenAdHighLoad(ad)
            else -> recipient.onAppOpenAdMediumLoad(ad)
        }
    }
}
