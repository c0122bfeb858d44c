/*
 * Shows the first-run welcome screen and starts ad work for later screens: a reward ad load with
 * two unit ids, a history preload and a home banner preload under PRELOAD_KEY_BANNER_HOME. The
 * only way forward is the ask-now text. It marks onboarding as run, opens either the new-user
 * popup or the main screen depending on a config flag, and finishes this activity so back does not
 * return to it. Unlike the uninstall screens, onCreate here does not call enableEdgeToEdge.
 */
package com.galsavel.chatai.activity

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.adapter.WelcomeAdapter
import com.galsavel.chatai.databinding.ActivityWelcomeBinding
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.UtilsKotlin

class WelcomeActivity : BaseActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)
        FirebaseAnalyticsHelper.trackViewInitialized(
            this,
            "WelcomeActivity"
        ) // Track initialized
        viewBinding()
        showNativeAds()
        RewardAdsManage.loadReward(
            this,
            "YOUR_REWARD_AD_UNIT_ID_1",
            "YOUR_REWARD_AD_UNIT_ID_2"
        )
        preloadAdsMain()
    }

    private fun showNativeAds() {
    }

    private fun preloadAdsMain() {
        PreloadManager.preloadAdsHistory(this)
        // The home banner 1 flag is read once, at this call, and passed as useAm1 together with
        // both unit ids.
        PreloadManager.preloadBannerByKey(
            activity = this,
            adUnitAm1 = "YOUR_BANNER_HOME_AD_UNIT_ID_1",
            adUnitAm2 = "YOUR_BANNER_HOME_AD_UNIT_ID_2",
            useAm1 = ConfigHelper.isBannerHome1Enabled(),
            preloadKeyName = "PRELOAD_KEY_BANNER_HOME"
        )
    }

    private fun actionNextScreen() {
        // The onboarding flag is saved before navigation starts. finish comes last, so this screen
        // leaves the back stack once the next one is opened.
        SharedPrefs.setRunOnboard(this, true)
        if (ConfigHelper.isPopupNewUserEnabled()) {
            UtilsKotlin.nextToPopupNewUserScreen(this)
        } else {
            UtilsKotlin.nextToMainScreen(this)
        }
        finish()
    }

    private fun applyGradient(textView: TextView) {
        // The gradient runs from the origin to the measured text width across and the text size
        // down. For text measuring 200 px at a 40 px size, it spans (0,0) to (200,40). Null
        // positions spread the two colors evenly, and CLAMP keeps the end colors beyond that span.
        val shader = LinearGradient(
            0f, 0f,
            textView.paint.measureText(textView.text.toString()), textView.textSize,
            intArrayOf(
                ContextCompat.getColor(textView.context, R.color.gradient_1),
                ContextCompat.getColor(textView.context, R.color.gradient_2)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
        textView.invalidate()
    }

    private fun viewBinding() {
        // Posted rather than called directly, so it runs on a later pass of the main thread after
        // setContentView has attached the view.
        binding.txtHelp.post { applyGradient(binding.txtHelp) }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val itemDecor = MaterialDividerItemDecoration(binding.rvList.context, LinearLayoutManager.VERTICAL)
        itemDecor.setDividerColor(ContextCompat.getColor(this, R.color.divider_color))
        itemDecor.setDividerThickness(resources.getDimensionPixelSize(R.dimen._1sdp))
        // No divider is drawn below the final row.
        itemDecor.isLastItemDecorated = false
        binding.rvList.addItemDecoration(itemDecor)
        val chats = resources.getStringArray(R.array.welcome_text)
        val adapter = WelcomeAdapter(this, chats.toList())
        binding.rvList.adapter = adapter
        binding.askAiNowTextView.setOnClickListener {
            actionNextScreen()
        }
    }
}
