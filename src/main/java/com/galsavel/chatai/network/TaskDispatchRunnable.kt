package com.galsavel.chatai.network

import java.io.IOException
import com.galsavel.chatai.model.SubscriptionResponse
import com.galsavel.chatai.model.SubscriptionsResponse

/**
 * A single Runnable for many deferred tasks. taskType picks the branch, and receiver and payload
 * must have the types that branch casts to, or run() throws ClassCastException.
 */
class TaskDispatchRunnable(
    @JvmField val taskType: Int, @JvmField val receiver: Any, @JvmField val payload: Any
) :
    Runnable {

    override fun run() {
        val target: Any = receiver
        when (taskType) {
            // Branches 0 to 8 only forward to a callback. IOException payloads are reported as
            // network errors, other exceptions as parse errors.
            0 -> {
                val callback = target as ImageGeneratorApiClient.ImageGeneratorCallback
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
                // The response is only cast; the payload lambda is what runs.
                val subscriptions = target as SubscriptionsResponse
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
                callback.onSuccess(response.data.ephemeral + response.data.permanent)
            }

            8 -> {
                val callback = target as PaymentApiClient.SubscriptionCallback
                val exception = payload as Exception
                callback.onError("Error parsing response: ${exception.message}")
            }
            // This is the reconnect step posted by SseClient.scheduleReconnect. Task types 10 and
            // up (library and ad tasks) stand in TaskDispatchSdkBranches.kt, outside the build.
            9 -> {
                val client = target as SseClient
                val listener = payload as SseClient.SseListener
                SseClient.resumeConnection(client, listener)
            }
        }
    }
}
