/*
 * Wraps a list of CharacterModel values with a message and an error string, either of which may be
 * null.
 */
package com.galsavel.chatai.model

data class CharactersResponse(
    val data: List<CharacterModel>,
    val message: String?,
    val error: String?
)
