package com.galsavel.chatai.utils

/**
 * App-wide holder of the interstitials loaded ahead of showing, kept by MyChatAi so they outlive
 * the screen that loaded them. The ads code stores and clears them.
 */
class StorageCommon {
    var interstitialAd: Any? = null
    var interstitialAdImageGen: Any? = null
}
