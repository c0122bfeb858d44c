/*
 * Loads and shows full-screen interstitial ads for three flows, keeping each loaded ad in a field
 * of the application's StorageCommon so it outlives the activity that asked for it. Each load runs
 * in the caller's lifecycle coroutine scope and writes its result into the matching field. Each
 * show method later reads that field, hands it to AdLoader2 and clears it in a callback, so the
 * next load starts fresh. Call a load before the matching show.
 */
package com.galsavel.chatai.ad

import app.ads2.AdLoader2
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.activity.MainActivity
import com.galsavel.chatai.activity.UploadImageActivity
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.StorageCommon
import com.galsavel.chatai.utils.UtilsKotlin
import java.util.Objects
import kotlinx.coroutines.launch

object InterAdsManager {
    /**
     * The safe cast gives null instead of throwing when the application is not MyChatAi. Every
     * storage access below then goes through ?. and, by Kotlin's rules, a skipped assignment never
     * evaluates its right side, so no ad is even requested.
     */
    fun AppCompatActivity.getMyChatAiApp(): MyChatAi? {
        return application as? MyChatAi
    }

    fun AppCompatActivity.getStorageCommon(): StorageCommon? {
        return getMyChatAiApp()?.storageCommon
    }

    @JvmStatic
    fun loadInterstitialAd(activity: AppCompatActivity, lifecycleScope: LifecycleCoroutineScope) {
        // The launch is not awaited, so the field changes only when the load finishes. The load is
        // cancelled if the activity's lifecycle scope ends first.
        lifecycleScope.launch {
            if (ConfigHelper.isInterBackHomeButton1Enabled()) {
                // When the remote flag is on, both units go to the fallback loader. Otherwise only
                // the second unit, shared by both branches, is requested.
                activity.getStorageCommon()?.interstitialAd = AdLoader2.loadWithFallbackById(
                    activity,
                    "ca-app-pub-0000000000000000/0000000001",
                    "ca-app-pub-0000000000000000/0000000002"
                )
            } else activity.getStorageCommon()?.interstitialAd = AdLoader2.loadAdById(
                activity, "ca-app-pub-0000000000000000/0000000002"
            )
        }
    }

    @JvmStatic
    fun showInterstitialAd(activity: AppCompatActivity, isShortcut: Boolean) {
        AdLoader2.showInterstitialWithDefaults(
            activity = activity,
            ad = activity.getStorageCommon()?.interstitialAd,
            onAdImpression = {},
            onNextAction = {
                if (isShortcut) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                } else {
                    activity.finish()
                }
                activity.getStorageCommon()?.interstitialAd = null
            }
        )
    }

    @JvmStatic
    fun loadInterstitialAdImageGen(activity: AppCompatActivity, lifecycleScope: LifecycleCoroutineScope) {
        Objects.toString(activity.getStorageCommon()?.interstitialAdImageGen)
        // An ad that is already stored is kept, so repeated calls do not request another.
        if (activity.getStorageCommon()?.interstitialAdImageGen != null) return
        lifecycleScope.launch {
            if (ConfigHelper.isInterTryImageGen1Enabled()) {
                activity.getStorageCommon()?.interstitialAdImageGen = AdLoader2.loadWithFallbackById(
                    activity,
                    "ca-app-pub-0000000000000000/0000000003",
                    "ca-app-pub-0000000000000000/0000000004"
                )
            } else activity.getStorageCommon()?.interstitialAdImageGen = AdLoader2.loadAdById(
                activity, "ca-app-pub-0000000000000000/0000000004"
            )
        }
    }

    @JvmStatic
    fun showInterstitialAdImageGen(
        activity: AppCompatActivity,
        lifecycleScope: LifecycleCoroutineScope,
        item: ImageGeneratorItem
    ) {
        Objects.toString(activity.getStorageCommon()?.interstitialAdImageGen)
        // With no stored ad, nothing is shown and UploadImageActivity is not opened, so the caller
        // gets no navigation.
        if (activity.getStorageCommon()?.interstitialAdImageGen == null) return
        AdLoader2.showInterstitial(
            activity,
            {},
            {
                // The second callback clears the stored ad, so the next loadInterstitialAdImageGen
                // call gets past its null check.
                activity.getStorageCommon()?.interstitialAdImageGen = null
            },
            {
                // The third callback opens UploadImageActivity with type "New", the item's name,
                // its style_id and the whole item as extras.
                val intent = Intent(activity, UploadImageActivity::class.java)
                intent.putExtra("type", "New")
                intent.putExtra("content", item.name)
                intent.putExtra("image_gen", item.style_id)
                intent.putExtra("gen_style", item)
                activity.startActivity(intent)
            },
            {},
            activity.getStorageCommon()?.interstitialAdImageGen
        )
    }

    @JvmStatic
    fun loadInterstitialAdOB3(activity: AppCompatActivity, lifecycleScope: LifecycleCoroutineScope) {
    }

    @JvmStatic
    fun showInterstitialAdOB3(activity: AppCompatActivity) {
    }

    @JvmStatic
    fun loadInterstitialAdSkipPopup(
        activity: AppCompatActivity,
        lifecycleScope: LifecycleCoroutineScope,
        adUnitHF: String,
        adUnit: String,
        isHighPriority: Boolean
    ) {
        lifecycleScope.launch {
            // isHighPriority picks fallback loading with adUnitHF and adUnit; otherwise only
            // adUnit is loaded. With no null check here, each call replaces the stored ad.
            if (isHighPriority) activity.getStorageCommon()?.interstitialAdSkipPopup =
                AdLoader2.loadWithFallbackById(activity, adUnitHF, adUnit)
            else activity.getStorageCommon()?.interstitialAdSkipPopup =
                AdLoader2.loadAdById(activity, adUnit)
        }
    }

    fun showInterstitialAdSkipPopup(activity: AppCompatActivity) {
        AdLoader2.showInterstitialWithDefaults(
            activity = activity,
            ad = activity.getStorageCommon()?.interstitialAdSkipPopup,
            onAdImpression = {},
            onNextAction = {
                activity.getStorageCommon()?.interstitialAdSkipPopup = null
                UtilsKotlin.nextToMainScreen(activity)
                activity.finish()
            }
        )
    }
}
