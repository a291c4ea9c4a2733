/*
 * Single-method callback that receives the YouTubePlayer in onReady.
 */
package youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

interface PlayerReadyCallback {

    fun onReady(youTubePlayer: YouTubePlayer)

}
