/*
 * Plays a YouTube video passed as a Video extra, shows its title, view count and description, and
 * offers a share of its watch link. On open it forces sensor landscape and full screen, and after
 * 2.5 seconds hands orientation back to the sensor. isLocked keeps onConfigurationChanged from
 * toggling full screen until that delay has run; after that, landscape hides the top bar and other
 * orientations show it. Each create also passes the video to the data manager's requestVideoCount.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityVideoBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Video
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.postDelayed
import com.alletia.skotlinextensions.setFullscreen
import com.alletia.skotlinextensions.setNavigationBarColor
import com.alletia.skotlinextensions.setStatusbarColor
import com.alletia.skotlinextensions.setString

class VideoActivity : ClubinActivity() {
    companion object {
        /**
         * Intent extra key holding the Parcelable Video; onCreate sets nothing up when it is
         * absent.
         */
        const val VIDEO = "VIDEO"
        /**
         * Ends with ? so the query parameter can follow it directly.
         */
        const val BASE_YOUTUBE_URL = "https://www.youtube.com/watch?"
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVideoBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Stays true until the delayed task in initVideo runs, so early configuration changes leave
     * the forced full-screen layout alone.
     */
    private var isLocked: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy binding here inflates and sets the layout before any init step runs.
        val binding = this.binding
        intent?.getParcelableExtra<Video>(VIDEO)?.let { video ->
            initMenu(binding, video)
            initToolbarAndTitle(binding, video)
            initReplays(binding, video)
            initDescription(binding, video)
            initVideo(binding, video)
            requestVideoCount(video)
        }
    }

    private fun requestVideoCount(video: Video) {
        ClubinDatamanager.requestVideoCount(video)
    }

    private fun initMenu(binding: ActivityVideoBinding, video: Video) {
        binding.back.onClick { onBackPressed() }
        binding.share.onClick {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The shared text is BASE_YOUTUBE_URL followed by the v parameter set to strIdVideo.
                putExtra(Intent.EXTRA_TEXT, "${BASE_YOUTUBE_URL}v=${video.strIdVideo}")
                type = "text/plain"
            }
            // The chooser is titled with the share_url string and lets the user pick the target
            // app.
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_url))
            startActivity(shareIntent)
        }
    }

    private fun initVideo(binding: ActivityVideoBinding, video: Video) {
        // The player view observes this activity's lifecycle, so it follows the activity's
        // lifecycle events.
        lifecycle.addObserver(binding.youtubePlayerView)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // Called directly because onConfigurationChanged ignores changes while isLocked is true.
        enterFullScreen(binding)
        // Start in landscape, then hand orientation back to the sensor
        binding.postDelayed(2500) {
            // Cleared before the orientation is released so that any rotation that follows goes
            // through onConfigurationChanged.
            isLocked = false
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        // The callback may run after onCreate returns; it stores the player and starts the video
        // from 0 seconds.
        binding.youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                this@VideoActivity.youTubePlayer = youTubePlayer
                youTubePlayer.loadVideo(video.strIdVideo, 0f)
            }
        })
    }

    private fun initDescription(binding: ActivityVideoBinding, video: Video) {
        binding.videoDescriptionTextView.setString(video.strDescription)
    }

    private fun initReplays(binding: ActivityVideoBinding, video: Video) {
        // For views 120 and a video_replays_text of replays, this shows 120 replays.
        binding.videoReplaysTextView.setString("${video.views} ${getString(R.string.video_replays_text)}")
    }

    private fun initToolbarAndTitle(binding: ActivityVideoBinding, video: Video) {
        binding.label.setString(video.strName)
        binding.videoTitleTextView.setString(video.strName)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isLocked) {
            // Any orientation other than landscape, including undefined, restores the normal
            // layout.
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    enterFullScreen(binding)
                }
                else -> {
                    exitFullScreen(binding)
                }
            }
        }
    }

    private fun exitFullScreen(binding: ActivityVideoBinding) {
        binding.topBarGroup.visibility = View.VISIBLE
        setStatusbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        setNavigationBarColor(ContextCompat.getColor(this, R.color.navigationBarColor))
        setFullscreen(false)
    }

    private fun enterFullScreen(binding: ActivityVideoBinding) {
        binding.topBarGroup.visibility = View.GONE
        setStatusbarColor(Color.BLACK)
        setNavigationBarColor(Color.BLACK)
        setFullscreen(true)
    }
}
