/*
 * Each call builds a GET against NetworkHelper's base URL with device id and language headers, and
 * runs it asynchronously on OkHttp's threads. Parsing happens on that thread; results are then
 * posted to the main handler with a numeric task type. getPayments stores active package ids
 * before posting onSuccess. getRemainCredit sends non-2xx codes, unparseable bodies and error
 * fields down the error path.
 */
package com.galsavel.chatai.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galsavel.chatai.model.SubscriptionModel
import com.galsavel.chatai.model.SubscriptionResponse
import com.galsavel.chatai.model.SubscriptionsResponse
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The device's payments and credit count on the server. Results reach the callers on the main
 * thread through TaskDispatchRunnable.
 */
class PaymentApiClient(private val context: Context) {
    /**
     * Connecting may take up to 30 s and each read up to 60 s before the call fails.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()
    /**
     * Posts through this handler run on the UI thread, whichever OkHttp thread posts them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    interface SubscriptionCallback {
        fun onSuccess(remainingCredits: Int)
        fun onError(error: String)
    }

    private fun request(path: String): Request = Request.Builder()
        .url(NetworkHelper.getBaseUrl() + path)
        .get()
        .addHeader("Accept", "application/json, application/problem+json")
        .addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
        .addHeader("Accept-Language", Utils.getLanguage(context))
        .build()

    /**
     * Keeps the packages of the active subscriptions in CreditManager, then runs onSuccess. A
     * failure leaves the kept payments as they were.
     */
    fun getPayments(onSuccess: () -> Unit) {
        client.newCall(request("/payments")).enqueue(object : Callback {
            // Network failures are dropped: onSuccess is not run and the stored payments stay as
            // they were.
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                // use closes the response; a non-2xx code or a missing body ends the call here
                // with no callback.
                val body = response.use { if (it.isSuccessful) it.body?.string() else null } ?: return
                val payments = try {
                    gson.fromJson(body, SubscriptionsResponse::class.java)
                } catch (e: Exception) {
                    return
                }
                // A body carrying an error field stores nothing and does not run onSuccess.
                if (payments?.error != null) return
                // Inactive subscriptions are skipped; only active package ids reach CreditManager.
                payments.data.filter { it.is_active }.forEach { CreditManager.getInstance().addPayment(it.package_id) }
                mainHandler.post(TaskDispatchRunnable(5, payments, onSuccess))
            }
        })
    }

    fun getRemainCredit(callback: SubscriptionCallback?) {
        client.newCall(request("/credits")).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Without a callback, a network failure is simply ignored.
                if (callback != null) mainHandler.post(TaskDispatchRunnable(6, callback, e))
            }

            override fun onResponse(call: Call, response: Response) {
                // Without a callback the body is never read, and closing the response releases the
                // connection.
                if (callback == null) return response.close()
                val code = response.code
                // The code is read first and the body is read inside use, so the response is
                // closed before any branch runs.
                val body = response.use { it.body?.string().orEmpty() }
                // For example, a 404 with body "x" gives "Server error: 404 - x", posted as a
                // plain lambda rather than through TaskDispatchRunnable.
                if (code !in 200..299) {
                    mainHandler.post { callback.onError("Server error: $code - $body") }
                    return
                }
                try {
                    val credits: SubscriptionResponse? = gson.fromJson(body, SubscriptionResponse::class.java)
                    val data: SubscriptionModel? = credits?.data
                    // A missing data object or an error field is turned into an exception so the
                    // same catch reports it; with no error text the message is "Empty response".
                    if (credits == null || data == null || credits.error != null) {
                        throw IllegalStateException(credits?.error ?: "Empty response")
                    }
                    mainHandler.post(TaskDispatchRunnable(7, callback, credits))
                } catch (e: Exception) {
                    // Gson parse failures land here as well, along with the error thrown above.
                    mainHandler.post(TaskDispatchRunnable(8, callback, e))
                }
            }
        })
    }
}
