/*
 * Request carrying a notification token, file list, face flag, style id and prompt.
 */
package com.galsavel.chatai.model

data class MessageImageToVideo(
    val fcm_notification_token: String,
    val files: List<String>,
    val keep_face: Boolean,
    val style_id: String,
    val positive_prompt: String
)
