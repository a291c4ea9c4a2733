package app.initial

import oh.e_2
import youtube.listener.c_2

class YouTubeVideoCue(val videoId: String) : c_2 {

    override fun a(youTubePlayer: e_2) {
        // The second argument is fixed at 0.0f for every video.
        youTubePlayer.b(videoId, 0.0f)
    }
}
