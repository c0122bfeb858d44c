/*
 * Groups a chat id, a path and a style as one message.
 */
package com.galsavel.chatai.model

data class MessageBabydoll(val chat_id: String, val path: String, val style: String)
