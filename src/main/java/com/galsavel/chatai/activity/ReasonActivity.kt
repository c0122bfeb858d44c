/*
 * Collects the reasons a user is uninstalling on a screen that also carries a native ad. A
 * RecyclerView lists the reasons from a string array, and the adapter reports each checkbox change
 * through onItemClick. onItemClick keeps selectedReasons as a list in check order with no
 * duplicates. The uninstall button needs at least one selection: with none it shows the vInfo
 * hint, and otherwise it opens ThankyouActivity and finishes. The native ad is requested only when
 * an uninstall native flag is on, and onResume calls the uninstall preload every time the screen
 * returns to the foreground.
 */
package com.galsavel.chatai.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.adapter.ReasonAdapter
import com.galsavel.chatai.databinding.ActivityReasonBinding
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.ConfigHelper
import ads.nativeload.AdLoadCallback

class ReasonActivity : BaseActivity(), ReasonAdapter.OnItemClickListener {
    private lateinit var binding: ActivityReasonBinding
    /**
     * This list keeps check order and holds each reason at most once; it is changed only through
     * onItemClick.
     */
    private val selectedReasons: MutableList<String> = ArrayList()

    private fun sendReport() {
        val reportText = selectedReasons.joinToString(separator = "\n")

        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(BuildConfig.EMAIL))
            putExtra(Intent.EXTRA_SUBJECT, getString(AppResources.string.uninstall_app_report))
            putExtra(Intent.EXTRA_TEXT, reportText)
        }
        try {
            startActivity(Intent.createChooser(emailIntent, getString(AppResources.string.send_email_via)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showNativeAds() {
        // With both flags off, the ad container is hidden and no controller is created, so the
        // screen shows no empty ad slot.
        if (!ConfigHelper.isNativeUninstall1Enabled() && !ConfigHelper.isNativeUninstall2Enabled()){
            binding.layoutAdNative.visibility = View.GONE
            return
        }

        // sequential follows flag 1 alone. For example, with flag 1 off and flag 2 on, it is
        // false, while adId and adId2 stay the same.
        val nativeAdController = NativeHelper.initNativeAds(
            context = this,
            lifecycleOwner = this,
            adId = "YOUR_NATIVE_AD_UNIT_ID_1",
            adId2 = "YOUR_NATIVE_AD_UNIT_ID_2",
            sequential = ConfigHelper.isNativeUninstall1Enabled()
        )

        nativeAdController.setPreloadKey("PRELOAD_KEY_UNINSTALL")

        // The content view and shimmer are bound before requestAds, so the controller has its
        // views when it receives results.
        val adContainer = binding.layoutAdNative
        nativeAdController.bindNativeContentView(adContainer)

        val shimmerLayout = binding.layoutAds.shimmerContainerNative
        nativeAdController.bindShimmerLayout(shimmerLayout)

        nativeAdController.requestAds(AdLoadCallback)
    }


    private fun viewBinding() {
        binding.rvReason.layoutManager = LinearLayoutManager(this)
        val reasons = resources.getStringArray(AppResources.array.reason_text).toList()
        // The activity passes itself as the click listener, which routes every checkbox change to
        // onItemClick.
        val adapter = ReasonAdapter(this, reasons, this)
        binding.rvReason.adapter = adapter

        binding.btnBack.setOnClickListener {
            this.finish()
        }

        binding.icHome.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            this.finish()
        }

        binding.btnUninstall.setOnClickListener {
            // With nothing selected, the hint is shown instead of navigating; the next toggle in
            // onItemClick hides it again.
            if (selectedReasons.isEmpty()) {
                binding.vInfo.visibility = View.VISIBLE
            } else {
                startActivity(Intent(this, ThankyouActivity::class.java))
                this.finish()
            }
        }

        binding.btnCancel.setOnClickListener {
            // Cancel goes through the back dispatcher so any registered back callbacks run,
            // whereas btnBack calls finish directly.
            this.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReasonBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        hideNavigationBar()
        paddingStatusBar(binding.root)
        viewBinding()
        showNativeAds()
    }

    /**
     * For example, checking A, checking B and then unchecking A leaves [B]; checking B again does
     * not add a second copy.
     */
    override fun onItemClick(reason: String, isChecked: Boolean) {
        if (isChecked) {
            if (!selectedReasons.contains(reason)) {
                selectedReasons.add(reason)
            }
        } else {
            selectedReasons.remove(reason)
        }

        // Any toggle, even an uncheck that empties the list, hides the hint.
        if (binding.vInfo.visibility == View.VISIBLE) {
            binding.vInfo.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so the preload call repeats each time the
        // screen returns.
        PreloadManager.preloadAdsUninstall(this)
    }
}
