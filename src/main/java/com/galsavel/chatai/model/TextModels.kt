package com.galsavel.chatai.model

import com.google.gson.annotations.SerializedName

/**
 * A text chat completion as OpenAIResponse sends it and reads its reply: only the first choice's
 * message is read.
 */
class TextModels {
    class ChatRequest {
        var model: String? = null
        var messages: List<Message>? = null
        @SerializedName("max_tokens")
        var maxTokens: Int? = null
        var temperature: Double? = null
    }

    data class Message(val role: String, val content: String)

    class ChatResponse(val choices: List<Choice>?)

    class Choice(val message: Message)
}
