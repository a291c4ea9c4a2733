/*
 * Once the player is ready, cues the given video at the 121-second mark without starting playback,
 * so the user presses play.
 */
package com.fenletia.jfw2.ui.common

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

class CueVideoListener(private val videoId: String) : YouTubePlayerCallback {
  override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
    youTubePlayer.cueVideo(videoId, 121.toFloat())
  }
}
