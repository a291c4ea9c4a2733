package youtube.listener

import oh.e_2

/**
 * Single-method callback with the same onReady signature as YouTubePlayerListener.
 */
interface PlayerReadyCallback {

    fun onReady(youTubePlayer: e_2)

}
