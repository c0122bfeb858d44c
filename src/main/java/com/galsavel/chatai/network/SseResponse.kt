/*
 * Gson maps the JSON keys id, type, content and role onto these four string properties of one SSE
 * message.
 */
package com.galsavel.chatai.network

import com.google.gson.annotations.SerializedName

data class SseResponse(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("content") val content: String,
    @SerializedName("role") val role: String
)
