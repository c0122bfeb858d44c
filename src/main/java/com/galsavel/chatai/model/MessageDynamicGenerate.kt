/*
 * Image, video and audio input lists with a style id and text.
 */
package com.galsavel.chatai.model

data class MessageDynamicGenerate(val image_inputs: List<String>, val video_inputs: List<String>, val audio_inputs: List<String>, val style_id: String, val text_input: String)
