package com.galsavel.chatai.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ads.nativead.NativeAdController
import ads.nativeload.AdLoadCallback
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.utils.ConfigHelper

/**
 * Holding the controller here keeps one ad across configuration changes instead of reloading it
 * per Activity.
 */
class UninstallViewModel(application: Application) : AndroidViewModel(application) {

    private val _nativeAd = MutableLiveData<NativeAdController?>()
    val nativeAd: LiveData<NativeAdController?> = _nativeAd

    private var isAdRequested = false // Flag to track if the ad has been requested

    /**
     * Creates a controller when none is held or forceRequest is set; otherwise re-requests on the
     * existing one. Writes LiveData.value, so call on the main thread.
     */
    fun loadAndRequestNativeAd(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        nativeAdId1: String,
        nativeAdId2: String,
        forceRequest: Boolean = false // Optional flag to force re-request
    ) {
        // If forcing a request or if there's no current ad, create and request a new one.
        if (_nativeAd.value == null || forceRequest) {
            val newNativeAdController = NativeHelper.initNativeAds(
                context,
                lifecycleOwner,
                nativeAdId1,
                nativeAdId2,
                ConfigHelper.isNativeUninstall1Enabled()
            )
            _nativeAd.value = newNativeAdController
            isAdRequested = true // Mark that the ad has been requested
            newNativeAdController.requestAds(AdLoadCallback.DEFAULT)
        } else {
            // Ad already exists and not forcing a request.
            // If the ad was already requested, request it again.
            if (isAdRequested && _nativeAd.value != null) {
                _nativeAd.value?.requestAds(AdLoadCallback.DEFAULT)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the reference so the controller is not kept past the ViewModel's life.
        _nativeAd.value = null // Release the ad
        isAdRequested = false // Reset the request flag
    }
}
