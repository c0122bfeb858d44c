/*
 * Presents the uninstall screen: a list of reason texts from the report_text array, a native ad
 * slot, and three buttons. Back closes the screen, uninstall opens ReasonActivity and keep opens
 * ReportUsActivity. onCreate logs the view to analytics, wires the views and requests the ad.
 * onResume asks PreloadManager for uninstall ads each time the screen returns to the front.
 * Neither navigation button finishes this activity, so leaving the opened screens comes back here.
 */
package com.galsavel.chatai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import ads.nativeload.AdLoadCallback
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.adapter.ReportAdapter
import com.galsavel.chatai.databinding.ActivityUninstall1Binding
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper

class UninstallActivity : BaseActivity() {

    private lateinit var binding: ActivityUninstall1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUninstall1Binding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)
        FirebaseAnalyticsHelper.trackViewInitialized(
            this,
            "UninstallActivity"
        ) // Track initialized
        viewBinding()
        showNativeAds()
    }

    /**
     * Follows the same flag rule as the thank-you screen and shares its PRELOAD_KEY_UNINSTALL key.
     * The slot is hidden when both uninstall flags are off, and sequential follows flag 1.
     */
    private fun showNativeAds() {
        val useAm1 = ConfigHelper.isNativeUninstall1Enabled()
        val enabled = useAm1 || ConfigHelper.isNativeUninstall2Enabled()
        if (!enabled) {
            binding.layoutAdNative.visibility = View.GONE
            return
        }
        NativeHelper.initNativeAds(
            context = this,
            lifecycleOwner = this,
            adId = "YOUR_NATIVE_UNINSTALL_AD_UNIT_ID_1",
            adId2 = "YOUR_NATIVE_UNINSTALL_AD_UNIT_ID_2",
            sequential = ConfigHelper.isNativeUninstall1Enabled()
        ).apply {
            setPreloadKey("PRELOAD_KEY_UNINSTALL")
            bindNativeContentView(
                binding.layoutAdNative
            )
            bindShimmerLayout(
                binding.layoutAds.shimmerContainerNative
            )
            requestAds(AdLoadCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so this call always
        // follows the ad request made there.
        PreloadManager.preloadAdsUninstall(this)
    }

    private fun viewBinding() {
        binding.rvReson.layoutManager = LinearLayoutManager(this)
        // The reason texts are read from resources, so the list follows the app's current locale.
        val chats = resources.getStringArray(R.array.report_text)
        val adapter = ReportAdapter(this, chats.toList())
        binding.rvReson.adapter = adapter
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnUninstall.setOnClickListener {
            openReason()
        }
        binding.btnKeep.setOnClickListener {
            openReportUs()
        }
    }

    fun openReason() {
        startActivity(Intent(this@UninstallActivity, ReasonActivity::class.java))
    }

    fun openReportUs() {
        startActivity(Intent(this@UninstallActivity, ReportUsActivity::class.java))
    }
}
