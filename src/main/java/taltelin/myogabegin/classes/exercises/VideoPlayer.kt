/*
 * Plays looping videos from raw resources in a PlayerView through one ExoPlayer built with the
 * activity. playingRezID and isPlaying record what is loaded. showVideoV loads a resource only
 * when it differs from the current one or nothing is playing. play resumes only after a showVideoV
 * that has not been followed by stop or releasePlayer. stop resets both fields, so the next
 * showVideoV loads again even for the same ID.
 */
package taltelin.myogabegin.classes.exercises

import android.app.Activity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import taltelin.myogabegin.R

class VideoPlayer(view: PlayerView, val activity: Activity) {
    private var player: ExoPlayer? = null
    private var playingRezID = 0
    private var isPlaying = false

    init {
        player = ExoPlayer.Builder(activity).build()
        playingRezID = -1
        view.player = player
    }

    fun pause() {
        if (player != null) {
            player?.playWhenReady = false
            player?.playbackState
        }
    }

    fun play() {
        if (player != null && isPlaying) {
            player?.playWhenReady = true
            player?.playbackState
        }
    }

    fun playStartVideo() {
        showVideoV(R.raw.vstart)
    }

    fun releasePlayer() {
        isPlaying = false
        player?.stop()
        player?.release()
    }

    fun showVideoV(resourceID: Int) {
        // A repeated call with the resource already playing leaves playback untouched, so the clip
        // does not restart.
        if (!isPlaying || playingRezID != resourceID) {
            player?.let {
                it.setMediaItem(
                    MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(resourceID)),
                )
                it.prepare()
                // REPEAT_MODE_ONE loops the single item until pause or stop.
                it.repeatMode = Player.REPEAT_MODE_ONE
                it.playWhenReady = true
                isPlaying = true
                playingRezID = resourceID
            }
        }
    }

    fun stop() {
        playingRezID = -1
        isPlaying = false
        player?.stop()
    }
}
