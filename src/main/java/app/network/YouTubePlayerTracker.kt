/*
 * Tracks a YouTube player's state through overridden listener methods. It keeps the last video id,
 * the last reported time and a playing flag. Other code can read these values, but only these
 * callbacks can change them.
 */
package app.network

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

import youtube.listener.a_2

internal class YouTubePlayerTracker : a_2() {

    private var videoId: String? = null
    private var quality: PlayerConstants.PlayerError? = null

    var isLoaded = false
        private set

    var isPlaying = false
        private set

    var currentTime: Float = 0F
        private set

    override fun c(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // only the states with ordinals 2, 3 and 4 change the playing flag
        when (state.ordinal) {
            // Ordinals follow PlayerConstants.PlayerState's declaration order; reordering its constants changes this
            // mapping.
            3 -> {
                isPlaying = true
            }
            2, 4 -> {
                isPlaying = false
            }
        }

    }

    /**
     * Each call overwrites the previous id.
     */
    override fun d(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    /**
     * Holds only the latest reported value; earlier ones are not kept.
     */
    override fun h(youTubePlayer: YouTubePlayer, second: Float) {
        currentTime = second
    }

    override fun j(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlayerConstants.PlayerError
    ) {
        // Any other value leaves the stored field as it was.
        if (playbackQuality == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            this.quality = playbackQuality;
        }
    }
}
