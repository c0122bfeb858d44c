/*
 * Bundles an integer kind with three untyped slots into one Runnable, so a single class can carry
 * several kinds of deferred action. run picks the action by kind and casts owner, value and extra
 * to the types that action expects. The two constructors differ in parameter order, and the first
 * one also requires value to be a String. A caller has to match the slot types to the kind, or run
 * throws ClassCastException.
 */
package com.galsavel.chatai.activity

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.galsavel.chatai.MyChatAi
import ads.AdsManager
import ads.format.AdFormat
import ads.manager.InitializationLogger
import java.util.Objects
import java.util.concurrent.ExecutorService

class CallbackRunnable : Runnable {
    val kind: Int
    val owner: Any
    val extra: Any
    val value: Any

    constructor(kind: Int, value: String, owner: Any, extra: Any) {
        this.kind = kind
        this.owner = owner
        this.extra = extra
        this.value = value
    }

    /**
     * Takes owner first and accepts any value, which kind 11 needs because its value is a
     * MyChatAi.
     */
    constructor(owner: Any, kind: Int, value: Any, extra: Any) {
        this.kind = kind
        this.owner = owner
        this.value = value
        this.extra = extra
    }

    override fun run() {
        // Kinds 0, 11 and 12 run here; the other kinds stand in CallbackRunnableOtherBranches.kt,
        // outside the build.
        when (kind) {
            0 -> (owner as SettingActivity).setPriceText(value as String, extra as TextView)
            // Kind 11 expects a String list in owner, a MyChatAi in value and an ExecutorService
            // in extra. The test device ids are set on the request configuration before initialize
            // is called. The executor is shut down last, which lets tasks it already holds finish
            // but makes it refuse new ones.
            11 -> {
                val testDeviceList = owner as ArrayList<String>
                val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceList).build()
                MobileAds.setRequestConfiguration(configuration)
                MobileAds.initialize(value as MyChatAi, InitializationLogger())
                (extra as ExecutorService).shutdown()
            }
            12 -> {
                val activity = owner as Activity
                val format = extra as AdFormat
                val unitId = value as String
                val adsManager = AdsManager.getInstance()
                // The toast appears only in the ads tester mode.
                if (adsManager.isTesterMode) {
                    Toast.makeText(activity, "Showing ad unit: $unitId for $format", Toast.LENGTH_SHORT).show()
                    Objects.toString(format)
                }
            }
        }
    }
}
