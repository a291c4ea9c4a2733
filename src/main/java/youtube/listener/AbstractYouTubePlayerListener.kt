/*
 * Supplies empty bodies for every YouTubePlayerListener callback, so subclasses override only what
 * they need. onReady, onPlayerCreated, onPlaybackRateChange, onPlaybackQualityChange and
 * onVideoDuration are final, so subclasses cannot react to them. onStateChange, onVideoId,
 * onCurrentSecond, onError and onApiChange stay open.
 */
package youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Abstract class for YouTubePlayerListener. It is already implemented and all callbacks are
 * no-op.
 */
abstract class AbstractYouTubePlayerListener :
    YouTubePlayerListener {

    final override fun onReady(youTubePlayer: YouTubePlayer) {}

    final override fun onPlayerCreated(youTubePlayer: YouTubePlayer) {}

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    final override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, rate: PlayerConstants.PlaybackRate) {}

    final override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        quality: PlayerConstants.PlaybackQuality
    ) {
    }

    override fun onCurrentSecond(
        youTubePlayer: YouTubePlayer,
        second: Float
    ) {
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}

    final override fun onVideoDuration(youTubePlayer: YouTubePlayer) {}

    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
}
