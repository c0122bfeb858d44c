/*
 * Request carrying chat id, content, topics string and an optional, nullable conversation list.
 */
package com.galsavel.chatai.model

data class MessageRequest(
    val chat_id: String,
    val content: String,
    val topics: String,
    val conversation: List<ConversationItem>?
)
