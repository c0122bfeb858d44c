/*
 * Shows a thank-you screen with an optional native ad and a done button. The button opens this
 * app's system details page and closes the screen. onCreate inflates the binding before
 * setContentView and applies the BaseActivity bar handling. It then wires the button and requests
 * ads; the binding has to be set first because both of those steps read it.
 */
package com.galsavel.chatai.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.enableEdgeToEdge
import ads.nativeload.AdLoadCallback
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.databinding.ActivityThankyouBinding
import com.galsavel.chatai.utils.ConfigHelper

class ThankyouActivity : BaseActivity() {

    private lateinit var binding: ActivityThankyouBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThankyouBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)
        viewBinding()
        showNativeAds()
    }

    /**
     * The ad slot is hidden only when both uninstall native flags are off. Otherwise the first
     * flag sets sequential, so with flag 1 off and flag 2 on, ads are requested with sequential
     * false.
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

    private fun viewBinding() {
        binding.btnDone.setOnClickListener { openAppSettings(this, it) }
    }

    companion object {
        /**
         * Builds a package: URI from the activity's own package name so the settings page opens
         * for this app. It then finishes the activity, so pressing back from settings does not
         * land here.
         */
        fun openAppSettings(thankyouActivity: ThankyouActivity, view: View) {
            val viewSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            viewSettings.data = Uri.parse("package:${thankyouActivity.packageName}")
            thankyouActivity.startActivity(viewSettings)
            thankyouActivity.finish()
        }
    }
}
