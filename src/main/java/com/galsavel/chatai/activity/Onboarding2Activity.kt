/*
 * Runs the second onboarding step, where Onboarding2Adapter lists BuildConfig.listOnboarding2 and
 * reports selection changes back through onSelected. The Next button is enabled and coloured only
 * while a choice is selected. Pressing it records step 2 in SharedPrefs, logs a continue event and
 * opens onboarding step 3. Native and interstitial ads for step 3 are requested while this screen
 * is shown.
 */
package com.galsavel.chatai.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.ad.InterAdsManager
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.adapter.Onboarding2Adapter
import com.galsavel.chatai.adapter.Onboarding2ClickListener
import com.galsavel.chatai.databinding.ActivityObScreen2Binding
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.UtilsKotlin

class Onboarding2Activity : BaseActivity(), Onboarding2ClickListener {

    private var isShowAds2 = true
    private lateinit var binding: ActivityObScreen2Binding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityObScreen2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        paddingStatusBar(binding.root)
        hideNavigationBar()
        initView()
        showAdsNative1()
        preloadAdsOB3()
        FirebaseAnalyticsHelper.customTrackingView(this, "onboarding_2_view")
    }

    private fun initView() {
        // If the "isBack" extra is missing, the default of true keeps the back button visible; it
        // is hidden only when a caller passes false.
        val isBack = intent.getBooleanExtra("isBack", true)

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = Onboarding2Adapter(this, BuildConfig.listOnboarding2, this)
        if (!isBack) {
            binding.btnBack.visibility = View.GONE
        }
        binding.btnBack.setOnClickListener {
            handleBackClick(this,it)
        }
    }


    private fun preloadAdsOB3() {
        PreloadManager.preloadAdsNativeOB3(this)
        // The interstitial loader receives the activity's lifecycleScope, so its work is tied to
        // this activity's lifecycle.
        InterAdsManager.loadInterstitialAdOB3(this,lifecycleScope)
    }

    /**
     * The adapter calls this on every selection change. A true value attaches the Next click
     * listener again, replacing the previous one. A false value only disables the button, so the
     * old listener stays attached but receives no clicks.
     */
    override fun onSelected(isSelected: Boolean) {
        showAdsNative2()
        if (isSelected) {
            binding.btnNext.isEnabled = true
            binding.btnNext.setTextColor(ContextCompat.getColor(this, AppResources.color.gradient_start))
            binding.btnNext.setOnClickListener {
                handleNextClick(this,it)
            }
        } else {
            binding.btnNext.isEnabled = false
            binding.btnNext.setTextColor(ContextCompat.getColor(this, AppResources.color.tab_unselected))
        }
    }
    private fun showAdsNative1() {

    }
    private fun showAdsNative2() {


    }

    companion object{
        /**
         * This takes the activity as a parameter because companion members have no instance of
         * their own. The step is saved before navigating, so the saved step already reads 2 when
         * step 3 opens.
         */
        @JvmStatic fun handleNextClick(activity: Onboarding2Activity,view: View) {
            SharedPrefs.setOnboardStep(activity, 2)
            FirebaseAnalyticsHelper.customTrackingView(activity, "onboarding_2_continue")
            UtilsKotlin.navigateToOnboarding3(activity)
        }
    @JvmStatic fun handleBackClick(activity: Onboarding2Activity,view: View) {
            // Going through the dispatcher runs any enabled registered back callbacks first, and
            // only falls back to the default back behaviour when none handles it.
            activity.onBackPressedDispatcher.onBackPressed()
    }

    }
}
