/*
 * Pairs a chat id and text content with an image URL.
 */
package com.galsavel.chatai.model

data class MessageImage2Image(val chat_id: String, val content: String, val image_url: String)
