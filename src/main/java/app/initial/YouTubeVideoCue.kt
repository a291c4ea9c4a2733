/*
 * Player callback that cues the stored video id at time zero once the player is ready, loading it
 * without starting playback.
 */
package app.initial

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

class YouTubeVideoCue(val videoId: String) : YouTubePlayerCallback {

    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        youTubePlayer.cueVideo(videoId, 0.0f)
    }
}
