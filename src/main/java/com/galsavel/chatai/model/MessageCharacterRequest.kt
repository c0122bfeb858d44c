/*
 * Character id and content, with an optional list that may contain null items.
 */
package com.galsavel.chatai.model

data class MessageCharacterRequest(val character_id: String, val content: String, val conversation: List<ConversationItem?>?)
