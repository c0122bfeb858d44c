/*
 * Shows an offer to trade a rewarded ad for a free chat to returning users, and every way off the
 * screen except a failed ad goes to the main screen and then finishes the activity. onCreate
 * inflates the binding before viewBinding, because the lateinit binding is read there. It then
 * preloads a reward ad only when a reward-credit flag is on and no subscription is active, and it
 * starts the skip interstitial load. The click handlers check the same flags and subscription
 * state again when tapped, so a button never relies on the load having happened.
 */
package com.galsavel.chatai.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.databinding.ActivityPopupOldUserBinding
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.FreeChatManager
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin

class PopupOldUserActivity : BaseActivity() {
    private lateinit var binding: ActivityPopupOldUserBinding
    private val adLoader = InterstitialAdLoader()
    private val adShower = InterstitialAdShower()

    private fun viewBinding() {
        val manager = FreeChatManager.getInstance(this)

        // The free-reward count from ConfigHelper is turned into an Int with toInt before it is
        // formatted into the reward message.
        binding.textView2.text = getString(AppResources.string.messages_reward_chat,
            ConfigHelper.numberOfFreeReward().toInt())

        binding.btnWatch.setOnClickListener {
            val enableRewardCredit1 = RemoteConfigManager.enableRewardCredit1
            // The user skips the ad and goes straight to the main screen when neither credit flag
            // is on or a subscription is active. For example, flag 1 false, flag 2 true and no
            // subscription reaches showReward with only the default unit id set.
            if (!(enableRewardCredit1 || RemoteConfigManager.enableRewardCredit2) ||
                BillingClientManager.getInstance().hasActiveSubscription()
            ) {
                UtilsKotlin.nextToMainScreen(this)
                finish()
                return@setOnClickListener
            }
            // The usage change happens only in userActionCallback, so closing or failing the ad
            // never calls decreaseUsage.
            RewardAdsManage.showReward(
                this,
                rewardIdPriority = if (enableRewardCredit1) "YOUR_REWARD_AD_UNIT_ID_1" else "",
                rewardIdDefault = "YOUR_REWARD_AD_UNIT_ID_2",
                reload = true,
                userActionCallback = {
                    manager.decreaseUsage()
                    UtilsKotlin.nextToMainScreen(this)
                    finish()
                    ""
                },
                onFailed = {
                    Utils.showToast(this, getString(AppResources.string.ads_not_found))
                    ""
                }
            )
        }


        binding.btnClose.setOnClickListener {
            // Closing shows the skip interstitial only when either skip flag is on and no
            // subscription is active.
            if ((RemoteConfigManager.enableInterSkipPopupOldUser1 || RemoteConfigManager.enableInterSkipPopupOldUser2) &&
                !BillingClientManager.getInstance().hasActiveSubscription()
            ) {
                // Both callbacks run the same navigation, so the screen is left whichever one the
                // shower invokes.
                adShower.showAd(
                    this,
                    InterstitialAdRepository.AdType.SKIP_POPUP_OLD,
                    {
                        UtilsKotlin.nextToMainScreen(this)
                        finish()
                    },
                    {
                        UtilsKotlin.nextToMainScreen(this)
                        finish()
                    }
                )

            } else {
                UtilsKotlin.nextToMainScreen(this)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPopupOldUserBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        hideNavigationBar()
        paddingStatusBar(binding.root)
        viewBinding()

        val enableRewardCredit1 = RemoteConfigManager.enableRewardCredit1
        // This uses the same gate as the Watch button, so a reward ad is loaded only when it could
        // be shown.
        if ((enableRewardCredit1 || RemoteConfigManager.enableRewardCredit2) && !BillingClientManager.getInstance().hasActiveSubscription()) {
            RewardAdsManage.loadReward(
                this,
                rewardIdPriority = if (enableRewardCredit1) "YOUR_REWARD_AD_UNIT_ID_1" else "",
                rewardIdDefault = "YOUR_REWARD_AD_UNIT_ID_2"
            )
        }

        // This is called without any flag or subscription check here and is tied to
        // lifecycleScope.
        adLoader.loadAdInterSkipOldUser(this, lifecycleScope)
    }
}
