/*
 * Declares ten callbacks, each given the YouTubePlayer, covering readiness, creation, state, video
 * id, playback rate and quality, current second, errors, duration and API changes. Implementers
 * must supply all ten; AbstractYouTubePlayerListener provides empty defaults.
 */
package youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Listener for YouTube player events.
 */
interface YouTubePlayerListener {

    fun onReady(youTubePlayer: YouTubePlayer)

    fun onPlayerCreated(youTubePlayer: YouTubePlayer)

    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState)

    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, rate: PlayerConstants.PlaybackRate)

    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, quality: PlayerConstants.PlaybackQuality)

    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError)

    fun onVideoDuration(youTubePlayer: YouTubePlayer)

    fun onApiChange(youTubePlayer: YouTubePlayer)
}
