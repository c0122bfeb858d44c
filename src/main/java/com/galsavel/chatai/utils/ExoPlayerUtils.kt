package com.galsavel.chatai.utils

import androidx.media3.exoplayer.ExoPlayer

object ExoPlayerUtils {
    // Stops playback and frees the player's decoders and surface
    fun releasePlayer(player: ExoPlayer) {
        player.stop()
        player.clearVideoSurface()
        player.release()
    }
}
