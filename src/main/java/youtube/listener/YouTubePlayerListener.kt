package youtube.listener

import oh.a_2
import oh.b_2
import oh.c_2
import oh.d_2
import oh.e_2

/**
 * Listener for YouTube player events.
 */
interface YouTubePlayerListener {

    fun onReady(youTubePlayer: e_2)

    fun onPlayerCreated(youTubePlayer: e_2)

    fun onStateChange(youTubePlayer: e_2, state: d_2)

    fun onVideoId(youTubePlayer: e_2, videoId: String)

    fun onPlaybackRateChange(youTubePlayer: e_2, rate: b_2)

    fun onPlaybackQualityChange(youTubePlayer: e_2, quality: a_2)

    fun onCurrentSecond(youTubePlayer: e_2, second: Float)

    fun onError(youTubePlayer: e_2, error: c_2)

    /**
     * Carries only the player; no duration value is passed with this callback.
     */
    fun onVideoDuration(youTubePlayer: e_2)

    /**
     * Like onVideoDuration, this passes only the player.
     */
    fun onApiChange(youTubePlayer: e_2)
}
