package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.galsavel.chatai.R
import com.galsavel.chatai.utils.ExoPlayerUtils

/** Full-screen dialog that plays one generated video. */
class DialogVideoPlayer {

    /**
     * Plays videoUrl in the playerView found under rootView, with the progressBar (if any) shown
     * while buffering. onReady runs once playback can start, onError when the video cannot be
     * played, onClose after the close button (if any) released the player. A tap on the video
     * pauses or resumes it.
     */
    class ExoPlayerVideoPlayer(
        private val context: Context,
        rootView: View,
        private val videoUrl: String,
        private val onReady: (() -> Unit)?,
        private val onError: () -> Unit,
        private val onClose: () -> Unit
    ) {
        private val playerView: PlayerView = rootView.findViewById(R.id.playerView)
        private val progressBar: ProgressBar? = rootView.findViewById(R.id.progressBar)
        private val player: ExoPlayer by lazy { createPlayer(this) }
        private var released = false

        init {
            rootView.findViewById<View>(R.id.btnClose)?.setOnClickListener { onViewClicked(this, it) }
            playerView.setOnClickListener { onViewClicked(this, it) }
            playerView.player = player
            player.playWhenReady = true
            player.prepare()
        }

        fun cleanup() {
            if (released) return
            released = true
            playerView.player = null
            ExoPlayerUtils.releasePlayer(player)
        }

        companion object {
            @JvmStatic
            fun createPlayer(videoPlayer: ExoPlayerVideoPlayer): ExoPlayer =
                ExoPlayer.Builder(videoPlayer.context).build().apply {
                    setMediaItem(MediaItem.fromUri(videoPlayer.videoUrl))
                    repeatMode = Player.REPEAT_MODE_ONE
                    addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            ExoPlayerCallback(videoPlayer, 1).invoke(playbackState == Player.STATE_BUFFERING)
                            if (playbackState == Player.STATE_READY) videoPlayer.onReady?.invoke()
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            ExoPlayerCallback(videoPlayer, 0).invoke(error.message ?: error.errorCodeName)
                        }
                    })
                }

            @JvmStatic
            fun onViewClicked(videoPlayer: ExoPlayerVideoPlayer, view: View) {
                if (view.id == R.id.btnClose) {
                    videoPlayer.cleanup()
                    videoPlayer.onClose()
                } else if (!videoPlayer.released) {
                    videoPlayer.player.playWhenReady = !videoPlayer.player.playWhenReady
                }
            }

            /** A playback error: the player is released and the caller's fallback runs. Answers Unit. */
            @JvmStatic
            fun handleStringResult(videoPlayer: ExoPlayerVideoPlayer, message: String): Any {
                videoPlayer.progressBar?.visibility = View.GONE
                videoPlayer.cleanup()
                videoPlayer.onError()
                return Unit
            }

            /** The buffering state: the progress bar shows while it lasts. */
            @JvmStatic
            fun handleBooleanResult(videoPlayer: ExoPlayerVideoPlayer, buffering: Boolean): Any {
                videoPlayer.progressBar?.visibility = if (buffering) View.VISIBLE else View.GONE
                return Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromDialog(dialog: Dialog): PlayerView = dialog.findViewById(R.id.playerView)

        /**
         * onError defaults to a toast that the video cannot be played; onClose runs after the
         * dialog closed by its close button.
         */
        @JvmStatic
        fun showDialog(activity: Activity, videoUrl: String, onError: (() -> Unit)?, onClose: (() -> Unit)?) {
            val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(R.layout.dialog_video_player)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val videoPlayer = ExoPlayerVideoPlayer(
                activity, fromDialog(dialog).rootView, videoUrl, null,
                onError ?: {
                    Toast.makeText(activity, activity.getString(R.string.invalid_video_url), Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                },
                {
                    dialog.dismiss()
                    onClose?.invoke()
                }
            )
            dialog.setOnDismissListener { videoPlayer.cleanup() }
            dialog.show()
        }
    }
}
