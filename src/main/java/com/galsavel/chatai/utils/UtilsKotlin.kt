package com.galsavel.chatai.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.MyChatAi
import java.io.File
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.UUID

object UtilsKotlin {
    // Largest attachment accepted for a chat message
    private const val MAX_FILE_SIZE_BYTES = 20L * 1024 * 1024
    private const val ACTIVITY_PACKAGE = "com.galsavel.chatai.activity."

    /**
     * Screens are started by class name, so this file does not depend on the activity package.
     */
    private fun startScreen(context: Context, name: String) {
        val intent = Intent().setClassName(context, ACTIVITY_PACKAGE + name)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun nextToMainScreen(context: Context) = startScreen(context, "MainActivity")

    fun nextToPopupNewUserScreen(context: Context) = startScreen(context, "PopupNewUserActivity")

    fun nextToPopupOldUserScreen(context: Context) = startScreen(context, "PopupOldUserActivity")

    fun navigateToOnboarding3(context: Context) = startScreen(context, "Onboarding3Activity")

    fun openTerm(context: Context) = startScreen(context, "TermPolicyActivity")

    fun openPrivacy(context: Context) = startScreen(context, "PrivacyPolicyActivity")

    /** Connects the app's billing client if it is not connected yet (after a purchase or restore). */
    fun initBillingSDK() = BillingClientManager.getInstance().initializeBilling(MyChatAi.getInstance())

    /**
     * The system's Android id, or else an id made once and kept in "wa_data".
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val prefs = context.getSharedPreferences("wa_data", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Answers on the main thread.
     */
    fun isNetworkAvailableAsync(context: Context, callback: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { runWithContext(context, callback) }
    }

    @JvmStatic
    fun runWithContext(context: Context, callback: Function1<Boolean, Unit>) {
        callback(isNetworkAvailable(context))
    }

    fun isValidFileSize(context: Context, file: File): Boolean {
        if (file.length() <= MAX_FILE_SIZE_BYTES) return true
        Utils.showToast(context, context.getString(AppResources.string.file_too_large))
        return false
    }

    /**
     * Style ids read "group|name"; the element before the last one is the group tag, or null when
     * there is only one.
     */
    fun getSecondToLastElement(value: String?): String? {
        val parts = value?.split("|") ?: return null
        return if (parts.size >= 2) parts[parts.size - 2] else null
    }

    // "1, 3,x,5" gives [1, 3, 5]
    fun convertStringToListInt(value: String): List<Int> =
        value.split(",").mapNotNull { it.trim().toIntOrNull() }

    fun formatPriceWithComma(price: Double, currencyCode: String?): String {
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        if (!currencyCode.isNullOrEmpty()) format.currency = Currency.getInstance(currencyCode)
        return format.format(price)
    }

    /**
     * Basic auth for the staging server, from the "user:password" setting chatai.staging_auth.
     */
    fun getBasicAuthStaging(): String {
        val credentials = System.getProperty("chatai.staging_auth").orEmpty()
        return "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
    }
}
