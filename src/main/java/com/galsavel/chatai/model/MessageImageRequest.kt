/*
 * Request carrying chat id, content text, style and an optional conversation list.
 */
package com.galsavel.chatai.model

data class MessageImageRequest(
    val chat_id: String,
    val content: String,
    val style: String,
    val conversation: List<ConversationItem>?
)
