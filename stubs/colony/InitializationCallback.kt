// Stand-in: AdColony's renamed mediation initialization callback (an ad service, not rebuilt here).
package colony

import com.google.android.gms.ads.AdError

interface InitializationCallback {
    fun onInitializeSuccess()

    fun onInitializeFailed(error: AdError)
}
