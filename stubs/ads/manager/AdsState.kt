// Temporary stand-in for the app-open ad state that the ads work (issue 4) writes as
// src/main/java/ads/manager/AdsState.kt: only the switch that billing turns off for subscribers.
// Delete this file once that class is in the build.
package ads.manager

class AdsState {
    /** Off once an active subscription is found: no app-open ads. */
    var showAds = true

    companion object {
        @Volatile
        private var INSTANCE: AdsState? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AdsState = INSTANCE ?: AdsState().also { INSTANCE = it }
    }
}
