/*
 * Request with just a message id; its only field is message_id.
 */
package com.galsavel.chatai.model

data class MessageStopRequest(
    val message_id: String
)
