/*
 * Wraps a list of Subscription entries with optional message and error strings.
 */
package com.galsavel.chatai.model

data class SubscriptionsResponse(
    val data: List<Subscription>,
    val message: String?,
    val error: String?
)
