/*
 * Carries a numeric taskType plus an untyped receiver and payload, and on run() casts both to the
 * types that taskType expects and makes one call with them. Types 0 to 8 deliver network errors,
 * parse errors or a subscription result to API client callbacks, type 9 resumes the SSE
 * connection, and 14 to 16 handle an ad loading dialog, config logging and a tester toast. A
 * mismatched receiver or payload throws ClassCastException only when run() executes, not when the
 * runnable is built, and a taskType with no branch does nothing.
 */
package com.galsavel.chatai.network

import android.app.Activity
import android.content.Context
import android.widget.Toast
import ads.AdsManager
import ads.format.AdFormat
import ads.manager.AdsRegistry
import ads.model.AdCompletion
import config.AdsConfig
import java.io.IOException
import com.galsavel.chatai.model.SubscriptionResponse
import com.galsavel.chatai.model.SubscriptionsResponse

class TaskDispatchRunnable(
    @JvmField val taskType: Int, @JvmField val receiver: Any, @JvmField val payload: Any
) :
    Runnable {

    override fun run() {
        val target: Any = receiver
        when (taskType) {
            0 -> {
                val callback = target as ImageGeneratorApiClient.ImageGeneratorCallback
                // Types 0, 2, 4 and 6 expect an IOException and report Network error; 1, 3 and 8
                // accept any Exception and report Error parsing response.
                val exception = payload as IOException
                callback.onError("Network error: ${exception.message}")
            }
            1 -> {
                val callback = target as ImageGeneratorApiClient.VideoGeneratorCallback
                val exception = payload as Exception
                callback.onError("Error parsing response: ${exception.message}")
            }
            2 -> {
                val callback = target as ImageGeneratorApiClient.VideoGeneratorCallback
                val exception = payload as IOException
                callback.onError("Network error: ${exception.message}")
            }
            3 -> {
                val callback = target as ImageStyleApiClient.StyleCallback
                val exception = payload as Exception
                callback.onError("Error parsing response: ${exception.message}")
            }
            4 -> {
                val callback = target as ImageStyleApiClient.StyleCallback
                val exception = payload as IOException
                callback.onError("Network error: ${exception.message}")
            }
            5 -> {
                val subscriptions = target as SubscriptionsResponse
                // The cast only checks that payload is a Function0, since its return type is
                // erased.
                val onSuccess = payload as () -> Unit
                onSuccess()
            }

            6 -> {
                val callback = target as PaymentApiClient.SubscriptionCallback
                val exception = payload as IOException
                callback.onError("Network error: ${exception.message}")
            }

            7 -> {
                val response = payload as SubscriptionResponse
                val callback = target as PaymentApiClient.SubscriptionCallback
                // The callback gets ephemeral and permanent from response.data joined with +,
                // ephemeral first.
                callback.onSuccess(response.data.ephemeral + response.data.permanent)
            }

            8 -> {
                val callback = target as PaymentApiClient.SubscriptionCallback
                val exception = payload as Exception
                callback.onError("Error parsing response: ${exception.message}")
            }
            // This is the reconnect step posted by SseClient.scheduleReconnect. Task types 10 to 13
            // and 17 up (library tasks) stand in TaskDispatchSdkBranches.kt, outside the build.
            9 -> {
                val client = target as SseClient
                val listener = payload as SseClient.SseListener
                // Runs on the main looper because scheduleReconnect posts it through SseClient's
                // main Handler.
                SseClient.resumeConnection(client, listener)
            }
            14 -> {
                val adsRegistry = target as AdsRegistry

                val context = payload as Context

                // The Activity cast is reached only when a dialog is showing, so a non-Activity
                // context fails only then; dismiss errors are printed and swallowed.
                if (adsRegistry.loadingDialog != null && adsRegistry.loadingDialog!!.isShowing && !(context as Activity).isDestroyed) {
                    try {
                        adsRegistry.loadingDialog?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            15 -> {
                val adsConfig = payload as AdsConfig
                val ads = target as AdsManager
                // Any failure while logging the config is swallowed.
                try { ads.logConfig(adsConfig) } catch (e: Exception) { e.message }
            }
            16 -> {
                val format = AdFormat.REWARDED
                val completion = payload as AdCompletion
                val unitId = completion.ad.adUnitId
                val activity = target as Activity

                // Only in tester mode does it show anything: a short toast with the rewarded ad
                // unit id.
                if (AdsManager.getInstance().isTesterMode) {
                    Toast.makeText(activity, "Showing ad unit: $unitId for $format", Toast.LENGTH_SHORT).show()

                    format.toString()
                }

            }
        }
    }
}
