package com.galsavel.chatai.utils

/**
 * Result of an OpenAIResponse request: the reply's text, or what went wrong.
 */
interface ResponseCallback {
    fun onResponse(response: String)
    fun onError(error: Throwable)
}
