/*
 * Shows a one-time new-user offer: it records that the popup was shown, displays the free reward
 * count, and offers two choices, watch a reward ad or close. Watch shows the reward ad only when a
 * reward credit flag is on and there is no active subscription; on success it calls decreaseUsage
 * and opens the main screen. Close shows the skip-popup interstitial under a similar gate, and
 * both of its callbacks open the main screen. onCreate builds the views first, then loads the
 * reward and interstitial ads so they can be ready before a button is tapped.
 */
package com.galsavel.chatai.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.databinding.ActivityPopupNewUserBinding
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.FreeChatManager
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin

class PopupNewUserActivity : BaseActivity() {

    private lateinit var binding: ActivityPopupNewUserBinding

    private val adLoader = InterstitialAdLoader()
    private val adShower = InterstitialAdShower()


    private fun viewBinding() {


        // The popup is marked shown as soon as it is built, so Onboarding4Activity skips it on
        // later runs even if the user leaves without tapping.
        SharedPrefs.setShowPopupNewUser(this, true)

        val freeChatManager = FreeChatManager.getInstance(this)


        // The configured reward count is converted to Int for the string's format argument.
        binding.textView2.text = getString(
            R.string.messages_reward_chat,
            ConfigHelper.numberOfFreeReward().toInt()
        )


        binding.btnWatch.setOnClickListener {


            // Same gate as the reward preload in onCreate; subscribers, or users with both credit
            // flags off, go straight to the main screen.
            if ((RemoteConfigManager.enableRewardCredit1 || RemoteConfigManager.enableRewardCredit2) && !BillingClientManager.getInstance()
                    .hasActiveSubscription()
            ) {
                RewardAdsManage.showReward(
                    this,
                    (if (RemoteConfigManager.enableRewardCredit1) "YOUR_REWARD_AD_UNIT_ID_1" else null) ?: "",
                    "YOUR_REWARD_AD_UNIT_ID_2",
                    true,
                    {

                        freeChatManager.decreaseUsage()
                        UtilsKotlin.nextToMainScreen(this)
                        finish()
                        ""
                    },
                    {
                        // On failure the user stays on this screen with a toast and can tap Close
                        // instead.
                        Utils.showToast(this, getString(R.string.ads_not_found))
                        ""
                    }
                )
            } else {

                UtilsKotlin.nextToMainScreen(this)
                finish()
            }
        }

        binding.btnClose.setOnClickListener {

            if ((RemoteConfigManager.enableInterSkipPopupNewUser1 || RemoteConfigManager.enableInterSkipPopupNewUser2) && !BillingClientManager.getInstance()
                    .hasActiveSubscription()
            ) {

                // Both callbacks navigate and finish in the same way, so the user reaches the main
                // screen whichever one runs.
                adShower.showAd(
                    this,
                    InterstitialAdRepository.AdType.SKIP_POPUP_NEW,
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
        binding = ActivityPopupNewUserBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)


        viewBinding()

        // Preloads the reward ad under the same condition that the Watch button checks.
        if ((RemoteConfigManager.enableRewardCredit1 || RemoteConfigManager.enableRewardCredit2) && !BillingClientManager.getInstance()
                .hasActiveSubscription()
        ) {
            RewardAdsManage.loadReward(
                this,
                (if (RemoteConfigManager.enableRewardCredit1) "YOUR_REWARD_AD_UNIT_ID_1" else null) ?: "",
                "YOUR_REWARD_AD_UNIT_ID_2"
            )

        }

        // The skip interstitial is loaded without a condition; whether it is shown is decided in
        // the Close handler.
        adLoader.loadAdInterSkipNewUser(this, lifecycleScope)



    }


}
