/*
 * Gives each onboarding page its own ExoPlayer, kept in players keyed by page position, so the
 * screen can play, pause or rewind a page's video by position. Binding prepares a player but does
 * not start it; playback begins only through playVideoAtPosition or resumeVideoAtPosition. Every
 * control method looks the player up in players and does nothing for a page that has not been
 * bound. release frees all players and empties the map, after which the controls do nothing until
 * pages are bound again.
 */
package com.galsavel.chatai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.R
import com.galsavel.chatai.model.OnboardingModel
import com.galsavel.chatai.utils.ExoPlayerUtils

/**
 * Pages of a ViewPager2, each playing its own video once; when a page's video ends,
 * onVideoEnded gets that page's position (the screens move on to the next page).
 */
class OnboardingAdapter(
    private val items: List<OnboardingModel>,
    private val onVideoEnded: (Int) -> Unit
) : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    /**
     * Maps a page position to its current player, with at most one player per position.
     */
    private val players = mutableMapOf<Int, ExoPlayer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnboardingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.onboarding_item, parent, false)
    )

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A rebind of the same page first releases its old player, so the map never holds two
        // players for one position.
        players.remove(position)?.let { ExoPlayerUtils.releasePlayer(it) }
        val player = ExoPlayer.Builder(holder.itemView.context).build().apply {
            setMediaItem(MediaItem.fromUri(item.videoUri))
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // When this page's video reaches its end, reports the position captured at
                    // bind time.
                    if (state == Player.STATE_ENDED) onVideoEnded(position)
                }
            })
            // Loads the media without starting playback.
            prepare()
        }
        holder.playerView.player = player
        players[position] = player
    }

    override fun getItemCount() = items.size

    fun playVideoAtPosition(position: Int) {
        players[position]?.play()
    }

    fun resumeVideoAtPosition(position: Int) {
        players[position]?.play()
    }

    /** Back to the start, paused. */
    fun resetVideoAtPosition(position: Int) {
        players[position]?.apply {
            pause()
            seekTo(0)
        }
    }

    fun stopAllVideos() {
        players.values.forEach { it.pause() }
    }

    fun stopAllVideosExcept(position: Int) {
        // Pauses every page except the given one, leaving that page's player in whatever state it
        // is in.
        players.forEach { (page, player) -> if (page != position) player.pause() }
    }

    fun release() {
        players.values.forEach { ExoPlayerUtils.releasePlayer(it) }
        players.clear()
    }

    class OnboardingViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        val playerView: PlayerView = itemView.findViewById(R.id.playerView)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
    }
}
