package ads

import com.google.android.gms.ads.AdSize

/** The size a banner is requested in. */
enum class BannerSize(val adSize: AdSize) {
    BANNER(AdSize.BANNER),
}
