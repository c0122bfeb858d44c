/*
 * Wraps one SubscriptionModel with optional message and error text; data itself is declared
 * non-null.
 */
package com.galsavel.chatai.model

data class SubscriptionResponse(
    val data: SubscriptionModel,
    val message: String?,
    val error: String?
)
