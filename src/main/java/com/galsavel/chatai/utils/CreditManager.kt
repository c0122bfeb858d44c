package com.galsavel.chatai.utils

import android.content.Context
import android.content.SharedPreferences
import com.galsavel.chatai.MyChatAi

/**
 * The user's paid credits, kept in the "credits" preferences: the remaining balance (spent by
 * chats and generations, topped up by purchases and by the server's count), the total it is
 * measured against, and the ids of the packages paid for.
 */
class CreditManager private constructor(context: Context) {

    companion object {
        private const val PREFS = "credits"
        private const val KEY_REMAINING = "remaining_credits"
        private const val KEY_TOTAL = "total_credits"
        private const val KEY_PAYMENTS = "payments"

        @Volatile
        private var INSTANCE: CreditManager? = null

        @JvmStatic
        fun getInstance(): CreditManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: CreditManager(MyChatAi.getInstance()).also { INSTANCE = it }
            }
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getRemainingCredits(): Int = prefs.getInt(KEY_REMAINING, 0)

    fun setRemainingCredits(value: Int) = prefs.edit().putInt(KEY_REMAINING, value).apply()

    val totalCredits: Int
        get() = prefs.getInt(KEY_TOTAL, 0)

    /**
     * Brings the total up to the remaining balance when that has grown past it (a purchase or a
     * larger count from the server), so the remaining share never reads above 100%.
     */
    fun totalCredits() {
        if (getRemainingCredits() > totalCredits) prefs.edit().putInt(KEY_TOTAL, getRemainingCredits()).apply()
    }

    fun hasEnoughCredits(amount: Int): Boolean = getRemainingCredits() >= amount

    // The balance never goes below zero
    fun deductCredits(amount: Int) {
        setRemainingCredits(maxOf(0, getRemainingCredits() - amount))
    }

    fun getPayments(): List<String> =
        prefs.getString(KEY_PAYMENTS, "").orEmpty().split(",").filter { it.isNotEmpty() }

    fun addPayment(packageId: String) {
        if (packageId in getPayments()) return
        prefs.edit().putString(KEY_PAYMENTS, (getPayments() + packageId).joinToString(",")).apply()
    }
}
