package banner

import adconfig.BannerRequest
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import splashtype.SplashBannerAdUnit
import splashtype.SplashBannerNone
import splashtype.SplashBannerType

/**
 * The splash screen's banner: loaded into the splash's banner frame from the units its banner type
 * names; without one the frame stays hidden. The splash waits at most maxDelayShowBannerTime for
 * it.
 */
class BannerSplashProvider(val maxDelayShowBannerTime: Long) {
    private var contentView: FrameLayout? = null

    var bannerType: SplashBannerType = SplashBannerNone

    fun setBannerContentView(view: FrameLayout) {
        contentView = view
    }

    fun requestAds(request: BannerRequest) {
        val view = contentView ?: return
        val type = bannerType
        for (i in 0 until view.childCount) (view.getChildAt(i) as? MaxAdView)?.destroy()
        view.removeAllViews()
        if (type !is SplashBannerAdUnit) {
            view.visibility = View.GONE
            return
        }
        val banner = MaxAdView(type.adUnitId.adUnitAllPrice.adUnitId, view.context)
        view.addView(banner, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        banner.loadAd()
        view.visibility = View.VISIBLE
    }
}
