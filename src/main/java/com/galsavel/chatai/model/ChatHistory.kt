package com.galsavel.chatai.model

/**
 * One stored conversation as the History list shows it: its date key (the chat's id in the
 * history table), the message that stands for it, and the character it was held with, if any.
 */
data class ChatHistory(
    val date: String,
    val message: String,
    val topic: String?,
    val avatar: String?,
    val characterName: String?,
    val animated: String?
)
