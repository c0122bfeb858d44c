package com.galsavel.chatai.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.galsavel.chatai.MyChatAi

/**
 * The app's analytics events, sent to Firebase Analytics.
 */
object FirebaseAnalyticsHelper {

    private fun log(context: Context, event: String, params: Bundle = Bundle()) =
        FirebaseAnalytics.getInstance(context).logEvent(event, params)

    // A view event, with the one parameter naming what was viewed when the screen gives it
    @JvmStatic
    @JvmOverloads
    fun customTrackingView(context: Context, event: String, key: String? = null, value: String? = null) =
        log(context, event, Bundle().apply { if (key != null) putString(key, value) })

    @JvmStatic
    fun trackViewInitialized(context: Context, screenName: String) =
        log(context, "screen_view", Bundle().apply { putString("screen_name", screenName) })

    // type is Text, Image or Video; topic is the topic or style of the chat
    @JvmStatic
    fun trackChatType(context: Context, type: String, topic: String?) =
        log(context, "chat_type", Bundle().apply {
            putString("type", type)
            putString("topic", topic)
        })

    @JvmStatic
    fun trackTrendingItemClicked(context: Context, title: String?) =
        log(context, "trending_item_clicked", Bundle().apply { putString("title", title) })

    @JvmStatic
    fun trackSuggestionItemClicked(context: Context, suggestion: String?, category: String?) =
        log(context, "suggestion_item_clicked", Bundle().apply {
            putString("suggestion", suggestion)
            putString("category", category)
        })

    @JvmStatic
    fun logRevenuePurchase(context: Context, productId: String, value: Double) =
        log(context, "purchase", Bundle().apply {
            putString("item_id", productId)
            putDouble("value", value)
        })

    // Revenue of a purchase as the attribution report counts it
    @JvmStatic
    fun trackingRevAdjust(revenue: Double, currencyCode: String?) =
        log(MyChatAi.getInstance(), "revenue", Bundle().apply {
            putDouble("value", revenue)
            putString("currency", currencyCode)
        })
}
