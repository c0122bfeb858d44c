package com.galsavel.chatai.utils

import ads.model.LoadedAd

/**
 * App-wide holder of the interstitials loaded ahead of showing, kept by MyChatAi so they outlive
 * the screen that loaded them. The ads code stores and clears them.
 */
class StorageCommon {
    var interstitialAd: LoadedAd? = null
    var interstitialAdImageGen: LoadedAd? = null
    var interstitialAdSkipPopup: LoadedAd? = null
}
