/*
 * Shows a YouTube video inside Compose by wrapping a YouTubePlayerView from the
 * android-youtube-player library. YouTubePlayer turns the URL into a video id, gets one remembered
 * view from rememberYoutubePlayerViewWithLifecycle, and can lay a fullscreen button over it. The
 * remembered view is built once, and its listeners write playback progress, duration, the player
 * instance and fullscreen status into Compose state. Effects then read that state to load new ids
 * and to bring the player's fullscreen in line with the isFullScreen argument. The view is
 * released when the composable leaves composition or the lifecycle owner changes.
 */
package com.alletia.scomposecomponents.components

import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Fullscreen
import androidx.compose.material.icons.outlined.FullscreenExit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog

@Composable
fun YouTubePlayer(
    videoUrl: String?,
    modifier: Modifier = Modifier,
    startSeconds: Float = 0f,
    debugLogs: Boolean = false,
    onPaused: (videoId: String, second: Float, percentage: Float) -> Unit = { _, _, _ -> },
    onCurrentSecond: (videoId: String, second: Float, percentage: Float) -> Unit = { _, _, _ -> },
    isFullScreen: Boolean = false,
    autoPlay: Boolean = true,
    uiControllerCustomize: (DefaultPlayerUiController.() -> Unit)? = null,
    runOnFirstPlay: () -> Unit = { },
    playingListener: (isPlaying: Boolean) -> Unit = { },
    showFullscreenButton: Boolean = false,
    onEnterFullscreen: () -> Unit = {},
    onExitFullscreen: () -> Unit = {},
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    val youtubeVideoId = videoUrl?.substringBefore("#")?.let { url ->
        Regex("[?&]v=([^&]+)").find(url)?.groupValues?.get(1)
            ?: url.substringBefore("?").split("/").lastOrNull()
    }
    // Runs on every recomposition, not only when the id changes.
    Log.d("YoutubePlayer", "Video Id: $videoUrl >> $youtubeVideoId")
    val youtubePlayerView = rememberYoutubePlayerViewWithLifecycle(
        videoId = youtubeVideoId,
        startSeconds = startSeconds,
        debugLogs = debugLogs,
        onPaused = onPaused,
        onCurrentSecond = onCurrentSecond,
        isFullScreen = isFullScreen,
        autoPlay = autoPlay,
        uiControllerCustomize = uiControllerCustomize,
        runOnFirstPlay = runOnFirstPlay,
        playingListener = playingListener,
        lifecycleOwner = lifecycleOwner
    )

    Box(modifier = modifier) {
        // The factory returns the remembered view, so recomposition reuses the same player. There
        // is no update block, so all changes reach the player through the effects in
        // rememberYoutubePlayerViewWithLifecycle.
        AndroidView(
            factory = { youtubePlayerView },
            modifier = Modifier
        )
        if (showFullscreenButton) {
            // The click only reports the request to the caller. Fullscreen changes only once the
            // caller passes a new isFullScreen, which the fullscreen effect then applies.
            IconButton(
                onClick = {
                    if (isFullScreen) onExitFullscreen() else onEnterFullscreen()
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 110.dp)
            ) {
                Icon(
                    imageVector = if (isFullScreen) Icons.Outlined.FullscreenExit else Icons.Outlined.Fullscreen,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Returns the same YouTubePlayerView on every recomposition of one call site. Of the arguments,
 * only videoId is read again after the first composition (through updated state and the id
 * effect). The listeners keep the other callbacks and flags from when the view was created.
 */
@Composable
fun rememberYoutubePlayerViewWithLifecycle(
    videoId: String?,
    startSeconds: Float = 0f,
    debugLogs: Boolean = false,
    onPaused: (videoId: String, second: Float, percentage: Float) -> Unit = { _, _, _ -> },
    onCurrentSecond: (videoId: String, second: Float, percentage: Float) -> Unit = { _, _, _ -> },
    isFullScreen: Boolean = false,
    autoPlay: Boolean = true,
    uiControllerCustomize: (DefaultPlayerUiController.() -> Unit)? = null,
    runOnFirstPlay: () -> Unit = { },
    playingListener: (isPlaying: Boolean) -> Unit = { },
    lifecycleOwner: LifecycleOwner
): YouTubePlayerView {
    val context = LocalContext.current

    // Lets runOnFirstPlay run at most once for this view. It is cleared after the first PLAYING
    // state even if the callback throws.
    var firstPlay by remember {
        mutableStateOf(true)
    }

    // Stays null until the library's ready callback sets it. Both effects treat null as "not
    // ready" and skip their player calls.
    var youtubePlayer: YouTubePlayer? by remember { mutableStateOf(null) }
    // Stays 0 until onVideoDuration reports a length. The percentage sums check for it to avoid
    // dividing by zero.
    var videoDuration by remember { mutableFloatStateOf(0f) }
    var videoCurrentSecond by remember { mutableFloatStateOf(0f) }

    // The player's own fullscreen status as its fullscreen listener reports it. The fullscreen
    // effect compares it with the isFullScreen argument.
    var playerFullscreen by remember { mutableStateOf(false) }
    // Backed by state so a reassignment made inside the fullscreen listener is seen by the
    // fullscreen effect in any later composition.
    var exitFullscreenAction by remember { mutableStateOf<() -> Unit>({ }) }
    // The listeners are created only once, so they read the id through this to report the current
    // video, not the first one.
    val currentVideoId by rememberUpdatedState(videoId)

    val youTubePlayerView = remember {
        YouTubePlayerView(context).apply {
            // Initialized manually with the listener below
            enableAutomaticInitialization = false
            initialize(object : YouTubePlayerListener {
                override fun onApiChange(youTubePlayer: YouTubePlayer) {
                    if (debugLogs) dlog("OnApiChange: $youTubePlayer")
                }

                // Percentage is second / duration × 100. For example, 30 s of a 120 s video gives
                // 25, and before any duration is known it is 0.
                override fun onCurrentSecond(
                    youTubePlayer: YouTubePlayer,
                    second: Float
                ) {
                    if (debugLogs) dlog("OnCurrentSecond: $second")
                    // Saved so that a later PAUSED or ENDED report can use the last known
                    // position.
                    videoCurrentSecond = second
                    onCurrentSecond(
                        currentVideoId ?: "",
                        second,
                        if (videoDuration > 0) {
                            (second / videoDuration) * 100f
                        } else 0f
                    )
                }

                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError
                ) {
                    if (debugLogs) dlog("OnError: $error")
                }

                override fun onPlaybackQualityChange(
                    youTubePlayer: YouTubePlayer,
                    playbackQuality: PlayerConstants.PlaybackQuality
                ) {
                    if (debugLogs) dlog("PlayerQualityChange: $playbackQuality")
                }

                override fun onPlaybackRateChange(
                    youTubePlayer: YouTubePlayer,
                    playbackRate: PlayerConstants.PlaybackRate
                ) {
                    if (debugLogs) dlog("PlaybackRateChange: $playbackRate")
                }

                override fun onReady(youTubePlayer: YouTubePlayer) {
                    if (debugLogs) dlog("OnReady: $youTubePlayer")
                }

                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                    if (debugLogs) dlog("StateChange: $state")
                    when (state) {
                        PlayerConstants.PlayerState.PAUSED -> {
                            playingListener(false)
                            // The reported second is the last onCurrentSecond value, so it can
                            // trail the real pause point by one progress update.
                            onPaused(
                                currentVideoId ?: "",
                                videoCurrentSecond,
                                if (videoDuration > 0) {
                                    (videoCurrentSecond / videoDuration) * 100f
                                } else 0f
                            )
                        }

                        PlayerConstants.PlayerState.ENDED -> {
                            playingListener(false)
                            // Ending always reports 100 percent, whatever the last stored second
                            // was.
                            onPaused(currentVideoId ?: "", videoCurrentSecond, 100f)
                        }

                        PlayerConstants.PlayerState.PLAYING -> {
                            playingListener(true)
                            if (firstPlay) {
                                try {
                                    runOnFirstPlay()
                                } catch (e: Exception) {
                                    // The exception is logged and not rethrown, so the state
                                    // callback completes and firstPlay is still cleared below.
                                    elog(e, this::class.java.simpleName ?: "Unknown")
                                }
                                firstPlay = false
                            }
                        }

                        else -> {}
                    }
                }

                override fun onVideoDuration(
                    youTubePlayer: YouTubePlayer,
                    duration: Float
                ) {
                    if (debugLogs) dlog("VideoDuration: $duration")
                    videoDuration = duration
                }

                override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                    if (debugLogs) dlog("VideoId: $videoId")
                }

                override fun onVideoLoadedFraction(
                    youTubePlayer: YouTubePlayer,
                    loadedFraction: Float
                ) {
                    if (debugLogs) dlog("VideoLoadedFraction: $loadedFraction")
                }
            })

            Log.d("YoutubePlayer", "getYouTubePlayerWhenReady")
            // The first video is loaded here and not in the id effect. That effect first runs
            // before the player is ready, finds youtubePlayer null and returns.
            getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    youtubePlayer = youTubePlayer
                    Log.d("YoutubePlayer", "onYoutubePlayer Ready")
                    val videoId = currentVideoId
                    // With a null or empty id, nothing is loaded, but the custom UI below is still
                    // installed.
                    if (!videoId.isNullOrEmpty()) {
                        if (autoPlay) {
                            youtubePlayer?.let {
                                // The library helper is given the lifecycle so it can choose
                                // between starting playback and only cueing the video.
                                it.loadOrCueVideo(
                                    lifecycleOwner.lifecycle,
                                    videoId,
                                    startSeconds
                                )
                            }
                        } else {
                            // Cueing prepares the video at startSeconds without starting playback.
                            youtubePlayer?.cueVideo(videoId, startSeconds)
                        }
                    }

                    // A custom controller is built only when a customizer is given. The lambda
                    // configures it as receiver, and then its root view replaces the player's
                    // default UI.
                    uiControllerCustomize?.let {
                        val uiController = DefaultPlayerUiController(
                            youTubePlayerView = this@apply,
                            youTubePlayer = youTubePlayer
                        )
                        it.invoke(uiController)
                        setCustomPlayerUi(uiController.rootView)
                    }
                }
            })

            addFullscreenListener(object : FullscreenListener {
                override fun onEnterFullscreen(
                    fullscreenView: View,
                    exitFullscreen: () -> Unit
                ) {
                    playerFullscreen = true
                    // The library's exit callback is kept so that the fullscreen effect can leave
                    // fullscreen later when the caller asks.
                    exitFullscreenAction = exitFullscreen
                }

                override fun onExitFullscreen() {
                    playerFullscreen = false
                }
            })
        }
    }

    // Reruns only when videoId changes. youtubePlayer is not a key, so this effect does not rerun
    // when the player becomes ready.
    LaunchedEffect(key1 = videoId) {
        Log.d("YoutubePlayer", "Video id changed: $videoId")
        if (!videoId.isNullOrEmpty()) {
            if (autoPlay) {
                (youtubePlayer ?: return@LaunchedEffect).loadOrCueVideo(
                    lifecycleOwner.lifecycle,
                    videoId,
                    startSeconds
                )
            } else {
                youtubePlayer?.cueVideo(videoId, startSeconds)
            }
        }
    }

    // Reconciles the requested and actual fullscreen. Requesting true while the player is windowed
    // toggles it in. The listener then sets playerFullscreen, the effect reruns, finds the two
    // equal and stops. If the player goes fullscreen through its own UI while isFullScreen is
    // false, the stored exit action takes it straight back out.
    LaunchedEffect(key1 = isFullScreen, key2 = playerFullscreen) {
        if (isFullScreen != playerFullscreen) {
            if (playerFullscreen) {
                exitFullscreenAction.invoke()
            } else {
                try {
                    // Does nothing while the player is not ready. A failure is logged and the two
                    // flags stay different until either key changes.
                    youtubePlayer?.toggleFullscreen()
                } catch (e: Exception) {
                    elog(e, this::class.java.simpleName ?: "Unknown")
                }
            }
        }
    }

    // Also runs when the lifecycle owner changes, which releases the view that this function keeps
    // returning.
    DisposableEffect(key1 = lifecycleOwner) {
        onDispose {
            youTubePlayerView.release()
        }
    }

    return youTubePlayerView
}
