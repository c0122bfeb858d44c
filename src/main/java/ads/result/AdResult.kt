package ads.result

import ads.mediation.AdCallbackAdapter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * What an app-open load ends with: the loaded ad with the adapter whose listeners hear its events,
 * or the load error.
 */
sealed class AdResult

class AdSuccessResult(val ad: AppOpenAd, val callbackAdapter: AdCallbackAdapter) : AdResult()

class AdFailureResult(val error: LoadAdError) : AdResult()
