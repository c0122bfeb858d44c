package com.galsavel.chatai.activity
import android.app.Activity
import android.widget.Toast
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.onesignal.core.activities.PermissionsActivity
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.model.SubscriptionResponse
import com.galsavel.chatai.model.SubscriptionsResponse
import com.galsavel.chatai.network.CategoriesApiClient
import com.galsavel.chatai.network.`CategoriesApiClient$getCategories$1`
import com.galsavel.chatai.network.CharacterApiClient
import com.galsavel.chatai.network.`CharacterApiClient$getCharacters$1`
import com.galsavel.chatai.network.ImageGeneratorApiClient
import com.galsavel.chatai.network.`ImageGeneratorApiClient$getImageGenerators$1`
import com.galsavel.chatai.network.`ImageGeneratorApiClient$getVideoGenerators$1`
import com.galsavel.chatai.network.ImageStyleApiClient
import com.galsavel.chatai.network.`ImageStyleApiClient$getImageStyles$1`
import com.galsavel.chatai.network.PaymentApiClient
import com.galsavel.chatai.network.`PaymentApiClient$getPayments$1`
import com.galsavel.chatai.network.`PaymentApiClient$getRemainCredit$1`
import com.galsavel.chatai.utils.OpenAIResponse
import com.galsavel.chatai.utils.ResponseCallback
import ads.AdsManager
import ads.format.AdFormat
import ads.manager.InitializationLogger
import calls.CallHolder
import http.HttpResponse
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Objects
import java.util.concurrent.ExecutorService

/*
 * The kinds of CallbackRunnable.run other than 0, 11 and 12, moved here unchanged. Nothing in the app
 * creates a CallbackRunnable of these kinds, and the members they call (the network clients'
 * error helpers, OneSignal's PermissionsActivity, a Retrofit call
 * holder) are not in this build, so this file stays out of it.
 */
internal fun CallbackRunnable.runOtherKinds() {
        // Kinds 1–5, 7 and 9 carry the response body string in value and the response in extra.
        when (kind) {
            1 -> {
                val body = value as String
                `CategoriesApiClient$getCategories$1`.reportServerError(
                    owner as CategoriesApiClient.CategoriesCallback, extra as HttpResponse, body
                )
            }
            2 -> {
                val body = value as String
                `CharacterApiClient$getCharacters$1`.reportServerError(
                    owner as CharacterApiClient.CharactersCallback, extra as HttpResponse, body
                )
            }
            3 -> {
                val body = value as String
                `ImageGeneratorApiClient$getImageGenerators$1`.reportServerError(
                    owner as ImageGeneratorApiClient.ImageGeneratorCallback, extra as HttpResponse, body
                )
            }
            4 -> {
                val body = value as String
                `ImageGeneratorApiClient$getVideoGenerators$1`.reportVideoServerError(
                    owner as ImageGeneratorApiClient.VideoGeneratorCallback, extra as HttpResponse, body
                )
            }
            5 -> {
                val body = value as String
                `ImageStyleApiClient$getImageStyles$1`.reportStyleServerError(
                    owner as ImageStyleApiClient.StyleCallback, extra as HttpResponse, body
                )
            }
            // For kinds 6 and 8, value is the PaymentApiClient instance, not a body string.
            6 -> `PaymentApiClient$getPayments$1`.invokeSuspend(
                owner as SubscriptionsResponse, value as PaymentApiClient, extra as Function0<Unit>
            )
            7 -> {
                val body = value as String
                `PaymentApiClient$getRemainCredit$1`.reportServerError(
                    owner as PaymentApiClient.SubscriptionCallback, extra as HttpResponse, body
                )
            }
            8 -> `PaymentApiClient$getRemainCredit$1`.reportUserServerError(
                owner as SubscriptionResponse, value as PaymentApiClient, extra as PaymentApiClient.SubscriptionCallback
            )
            9 -> {
                val body = value as String
                OpenAIResponse.reportHttpError(owner as ResponseCallback, extra as Response<*>, body)
            }
            10 -> {
                // For kind 10, value holds the permission names and extra holds the matching grant
                // results.
                val grantResults = extra as IntArray
                PermissionsActivity.a(owner as PermissionsActivity, value as Array<String>, grantResults)
            }
            13 -> {
                val call = (owner as CallHolder).call as retrofit2.m_2<Any?>
                val canceled = call.b.isCanceled()
                val callback = value as Callback<Any?>
                // If the call was canceled, the callback gets an IOException("Canceled") instead
                // of the received response.
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as Response<Any?>)
                }
            }
            else -> {
                // Any other kind, including negative values or values above 13, is delivered as a
                // failure, with extra as the Throwable.
                val call = (owner as CallHolder).call as retrofit2.m_2<Any?>
                val callback = value as Callback<Any?>
                callback.onFailure(call, extra as Throwable)
            }
        }
}
