package youtube.listener

import oh.a_2
import oh.b_2
import oh.c_2
import oh.d_2
import oh.e_2

/**
 * Abstract class for YouTubePlayerListener. It is already implemented and all callbacks are
 * no-op.
 */
abstract class AbstractYouTubePlayerListener :
    YouTubePlayerListener {

    /**
     * Final no-ops: subclasses cannot react to ready, created, playback rate, quality or duration
     * events.
     */
    final override fun onReady(youTubePlayer: e_2) {}

    final override fun onPlayerCreated(youTubePlayer: e_2) {}

    /**
     * Only state, video id, current second, error and API change may be overridden.
     */
    override fun onStateChange(youTubePlayer: e_2, state: d_2) {}

    override fun onVideoId(youTubePlayer: e_2, videoId: String) {}

    final override fun onPlaybackRateChange(youTubePlayer: e_2, rate: b_2) {}

    final override fun onPlaybackQualityChange(
        youTubePlayer: e_2,
        quality: a_2
    ) {
    }

    override fun onCurrentSecond(
        youTubePlayer: e_2,
        second: Float
    ) {
    }

    override fun onError(youTubePlayer: e_2, error: c_2) {}

    final override fun onVideoDuration(youTubePlayer: e_2) {}

    override fun onApiChange(youTubePlayer: e_2) {}
}
