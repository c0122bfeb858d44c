/*
 * Names the ad formats. AdsRegistry passes INTERSTITIAL or REWARDED with its load reports.
 */
package ads.format

enum class AdFormat {
    INTERSTITIAL,
    REWARDED,
    NATIVE,
    APP_OPEN,
    BANNER,
}
