/*
 * One conversation entry: a content string tagged with a role string.
 */
package com.galsavel.chatai.model

data class ConversationItem(
    val content: String,
    val role: String
)
