package com.galsavel.chatai.model

import com.google.gson.annotations.SerializedName

/**
 * A chat completion with image parts, as OpenAIResponse sends it and reads its reply: only the
 * first part of the first choice's message is read.
 */
class VisionApiModels {
    class VisionChatRequest {
        var model: String? = null
        var messages: List<VisionModels.VisionMessage>? = null
        @SerializedName("max_tokens")
        var maxTokens: Int? = null
        var temperature: Double? = null
    }

    class VisionChatResponse(val choices: List<Choice>?)

    class Choice(val message: VisionModels.VisionMessage)
}
