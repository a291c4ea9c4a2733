package app.network

import oh.c_2
import oh.d_2
import oh.e_2
import youtube.listener.a_2

internal class YouTubePlayerTracker : a_2() {

    private var videoId: String? = null
    private var quality: c_2? = null

    var isLoaded = false
        private set

    var isPlaying = false
        private set

    var currentTime: Float = 0F
        private set

    override fun c(youTubePlayer: e_2, state: d_2) {
        // only the states with ordinals 2, 3 and 4 change the playing flag
        when (state.ordinal) {
            // Ordinals follow d_2's declaration order; reordering its constants changes this
            // mapping.
            3 -> {
                isPlaying = true
            }
            2, 4 -> {
                isPlaying = false
            }
        }

    }

    override fun d(youTubePlayer: e_2, videoId: String) {
        this.videoId = videoId
    }

    override fun h(youTubePlayer: e_2, second: Float) {
        currentTime = second
    }

    override fun j(
        youTubePlayer: e_2,
        playbackQuality: c_2
    ) {
        // Only HTML_5_PLAYER is stored; any other quality leaves the previous value in place.
        if (playbackQuality == c_2.HTML_5_PLAYER) {
            this.quality = playbackQuality;
        }
    }
}
