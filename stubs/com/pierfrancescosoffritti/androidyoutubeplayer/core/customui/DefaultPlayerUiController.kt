// Stand-in for DefaultPlayerUiController of the YouTube player's custom-ui module
// (com.pierfrancescosoffritti.androidyoutubeplayer:custom-ui), which the registry does not serve:
// only what YoutubePlayer calls. Its root view is an empty layer over the player (no controls).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui

import android.view.View
import android.widget.FrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class DefaultPlayerUiController(youTubePlayerView: YouTubePlayerView, youTubePlayer: YouTubePlayer) {
    /**
     * An empty layer that ignores the player, unlike the library's controller, which inflates
     * play, seek and fullscreen controls.
     */
    val rootView: View = FrameLayout(youTubePlayerView.context)
}
