package request

import app.ads.admob.AdmobBannerAdapter
import core.AdAdapter

/** Hands banner requests to the network adapter that loads them. */
object AdRequestDispatcher {
    val loader: AdAdapter<AdRequestFactory> = AdmobBannerAdapter
}
