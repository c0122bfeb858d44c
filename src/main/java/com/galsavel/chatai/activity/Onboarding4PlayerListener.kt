/*
 * Forwards ExoPlayer events to Onboarding4Activity. On STATE_READY it marks the video ready and
 * forces playback on. On STATE_ENDED it calls showAdsFullscreen. On an error it clears readiness
 * and re-prepares the same URI after 2000 ms.
 */
package com.galsavel.chatai.activity

import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class Onboarding4PlayerListener(private val activity: Onboarding4Activity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                activity.isVideoReady = true
                // Forces playback on even if onPause had turned it off before the player became
                // ready.
                if (activity.player?.playWhenReady == false) {
                    activity.player?.playWhenReady = true
                }
            }

            Player.STATE_ENDED -> {
                activity.showAdsFullscreen()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onPlayerError(error: PlaybackException) {
        error.message


        super.onPlayerError(error)
        activity.isVideoReady = false


        // Reload the media after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The reload is skipped if the activity is finishing or releasePlayer has already set
            // player to null during the delay.
            if (!activity.isFinishing && activity.player != null) {
                try {
                    activity.player?.setMediaItem(MediaItem.fromUri(activity.videoUri))
                    activity.player?.prepare()
                } catch (e: Exception) {
                    e.message
                }
            }
        }, 2000)
    }
}
