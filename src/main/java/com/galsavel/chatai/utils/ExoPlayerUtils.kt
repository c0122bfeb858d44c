package com.galsavel.chatai.utils

import androidx.media3.exoplayer.ExoPlayer

/** Lifecycle helpers for the ExoPlayer instances that list rows create. */
object ExoPlayerUtils {
    /** Stops playback and frees the decoder; the player must not be used afterwards. */
    @JvmStatic
    fun releasePlayer(player: ExoPlayer) {
        player.stop()
        player.clearMediaItems()
        player.release()
    }
}
