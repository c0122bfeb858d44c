package ads.nativeload

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The network that served a native ad, read from its mediation adapter's class name.
 */
enum class AdNetwork {
    ADMOB,
    FACEBOOK;

    companion object {
        fun fromNativeAd(nativeAd: NativeAd): AdNetwork {
            val adapter = nativeAd.responseInfo?.mediationAdapterClassName.orEmpty()
            return if (adapter.contains("facebook", ignoreCase = true)) FACEBOOK else ADMOB
        }
    }
}
