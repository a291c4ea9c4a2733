package com.fenletia.jfw2.ui.common

import player.VideoPlayer
import youtube.listener.PlayerReadyCallback

class CueVideoListener(private val videoId: String) : PlayerReadyCallback {
  /**
   * Cueing happens only here, once the player reports it is ready.
   */
  override fun onReady(youTubePlayer: VideoPlayer) {
    youTubePlayer.cueVideo(videoId, 121.toFloat())
  }
}
