/*
 * A stateless pass-through layer: every function here returns the matching RemoteConfigManager
 * value unchanged, with no caching, defaults or combining of its own. Screens call ConfigHelper,
 * and changing what a switch means is done in RemoteConfigManager, not here.
 */
package com.galsavel.chatai.utils

/**
 * The feature and ad switches that the screens ask for, each read from RemoteConfigManager (which
 * answers its own fallbacks until Remote Config is initialised).
 */
object ConfigHelper {
    fun isPopupNewUserEnabled(): Boolean = RemoteConfigManager.getEnablePopupNewUser()

    /**
     * Free reward counts come back as Double, not Int, so a caller that counts whole rewards has
     * to round or truncate them itself.
     */
    fun numberOfFreeReward(): Double = RemoteConfigManager.getNumberOfFreeReward()
    fun numberOfFreeRewardImageGen(): Double = RemoteConfigManager.getNumberOfFreeRewardImageGen()
    fun numberOfFreeDailyImageGen(): Double = RemoteConfigManager.getNumberOfFreeDailyImageGen()

    /**
     * Switches numbered 1 and 2 for the same placement are independent values; nothing here orders
     * or combines them, so the calling screen decides how the pair interacts.
     */
    fun isInterBackHomeButton1Enabled(): Boolean = RemoteConfigManager.getEnableInterBackHomeButton1()
    fun isInterBackHomeButton2Enabled(): Boolean = RemoteConfigManager.getEnableInterBackHomeButton2()
    fun isInterTryImageGen1Enabled(): Boolean = RemoteConfigManager.getEnableInterTryImageGen1()
    fun isInterTryImageGen2Enabled(): Boolean = RemoteConfigManager.getEnableInterTryImageGen2()

    /**
     * Unlike its neighbours, this group reads RemoteConfigManager properties rather than calling
     * getter functions.
     */
    fun isRewardCredit1Enabled(): Boolean = RemoteConfigManager.enableRewardCredit1
    fun isRewardCredit2Enabled(): Boolean = RemoteConfigManager.enableRewardCredit2
    fun isRewardCreditImage1Enabled(): Boolean = RemoteConfigManager.enableRewardCreditImage1
    fun isRewardCreditImage2Enabled(): Boolean = RemoteConfigManager.enableRewardCreditImage2

    fun isBannerChat1Enabled(): Boolean = RemoteConfigManager.getEnableBannerChat1()
    fun isBannerChat2Enabled(): Boolean = RemoteConfigManager.getEnableBannerChat2()
    fun isBannerHome1Enabled(): Boolean = RemoteConfigManager.getEnableBannerHome1()
    fun isBannerHome2Enabled(): Boolean = RemoteConfigManager.getEnableBannerHome2()

    fun isNativeUninstall1Enabled(): Boolean = RemoteConfigManager.getEnableNativeUninstall1()
    fun isNativeUninstall2Enabled(): Boolean = RemoteConfigManager.getEnableNativeUninstall2()
    fun isNativeHistory1Enabled(): Boolean = RemoteConfigManager.getEnableNativeHistory1()
    fun isNativeHistory2Enabled(): Boolean = RemoteConfigManager.getEnableNativeHistory2()
    fun isNativeLanguage2Enabled(): Boolean = RemoteConfigManager.getEnableNativeLanguage2()
    /**
     * The wrapper's name and the RemoteConfigManager getter put "Hf" in different places, so a
     * search for one name will not find the other.
     */
    fun isNativeHfLanguage2Enabled(): Boolean = RemoteConfigManager.getEnableHfNativeLanguage2()
    fun isNativeAssistant1Enabled(): Boolean = RemoteConfigManager.getEnableNativeAssistant1()
    fun isNativeAssistant2Enabled(): Boolean = RemoteConfigManager.getEnableNativeAssistant2()
    fun isNativeImageGen1Enabled(): Boolean = RemoteConfigManager.getEnableNativeImageGen1()
    fun isNativeImageGen2Enabled(): Boolean = RemoteConfigManager.getEnableNativeImageGen2()
}
