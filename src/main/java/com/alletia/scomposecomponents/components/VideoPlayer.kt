/*
 * Plays a video in Compose through Media3's PlayerView. VideoPlayer either uses a player passed in
 * or builds one from url with getExoPlayer. getExoPlayer picks an HLS or progressive source,
 * attaches a listener that reports errors and track changes, and prepares the player. VideoPlayer
 * then forces the highest supported bitrate and starts playback unless the player is already
 * playing. It releases only a player it built itself, and it shows errorContent in place of the
 * video once the listener has reported an error.
 */
package com.alletia.scomposecomponents.components

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.getJson

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    url: String? = null,
    isHls: Boolean = false,
    player: ExoPlayer? = null,
    onControllerVisibilityChanged: (isControlVisible: Boolean) -> Unit = {},
    errorContent: (@Composable (PlaybackException) -> Unit)? = null
) {
    val context = LocalContext.current

    // The error listener writes this value, and reading it below makes a reported error trigger
    // recomposition.
    var error by remember(context) { mutableStateOf<PlaybackException?>(null) }

    // This is keyed on context only, so later changes to url, isHls or player keep the same player
    // until the context changes.
    val exoPlayer = remember(context) {
        player ?: getExoPlayer(context, url.orEmpty(), isHls, { error = it })
    }

    LaunchedEffect(exoPlayer) {
        // A player that is already playing keeps its track settings and is not prepared again.
        if (exoPlayer.isPlaying.not()) {
            exoPlayer.trackSelectionParameters = exoPlayer
                .trackSelectionParameters
                .buildUpon()
                .setForceHighestSupportedBitrate(true)
                .build()
            // A player built by getExoPlayer is already prepared, so this call mainly matters for
            // a player passed in that is not playing.
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
    }

    // A player built here is released when the composable leaves composition; a passed-in player
    // stays with its owner.
    DisposableEffect(exoPlayer) {
        // This uses reference identity. When player is non-null, remember returned that same
        // object, so ownsPlayer is false.
        val ownsPlayer = exoPlayer !== player
        onDispose {
            if (ownsPlayer) exoPlayer.release()
        }
    }

    val currentError = error
    // Without errorContent, a recorded error changes nothing and PlayerView stays on screen.
    if (currentError != null && errorContent != null) {
        errorContent(currentError)
        // Returning here skips AndroidView, so PlayerView leaves composition while the error is
        // shown.
        return
    }

    AndroidView(
        factory = {
            PlayerView(it).apply {
                setControllerVisibilityListener(
                    PlayerView.ControllerVisibilityListener { visibility ->
                        onControllerVisibilityChanged(visibility == View.VISIBLE)
                    }
                )
                // The listener reports only later changes, so the starting visibility is sent once
                // here.
                onControllerVisibilityChanged(isControllerFullyVisible)
                // This runs only in factory, so the view keeps the first player even if exoPlayer
                // is remembered anew.
                this.player = exoPlayer
            }
        },
        modifier = modifier
    )
}

@UnstableApi
fun getExoPlayer(
    context: Context,
    url: String,
    isHls: Boolean = false,
    onErrorChanged: (PlaybackException?) -> Unit = {},
    onTracksChanged: (exoPlayer: ExoPlayer, tracks: Tracks?) -> Unit = { _, _ -> }
): ExoPlayer {
    val player = ExoPlayer.Builder(context).build()
    val dataSourceFactory = DefaultDataSourceFactory(
        context,
        Util.getUserAgent(context, context.packageName)
    )

    player.dlog("ExoPlayer for HLS? $isHls")

    // isHls alone picks the source type, because the URL itself is not inspected.
    val mediaSource = MediaItem.Builder().setUri(url).build().let {
        if (isHls) {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(it)
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(it)
        }
    }
    player.setMediaSource(mediaSource)

    val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            super.onPlayerErrorChanged(error)
            // A null error is passed on too, and VideoPlayer stores it, which clears its error
            // state.
            onErrorChanged(error)
        }

        override fun onTracksChanged(tracks: Tracks) {
            super.onTracksChanged(tracks)
            dlog("Tracks changed: ${tracks.getJson()}")
            onTracksChanged(player, tracks)
        }
    }
    player.addListener(listener)
    // The callback runs once with null tracks before any real track update arrives.
    onTracksChanged.invoke(player, null)

    // This call starts loading, but playWhenReady is left unset, so the caller decides when
    // playback starts.
    player.prepare()
    return player
}
