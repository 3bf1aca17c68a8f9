/*
 * Shows a full-width status banner when the device's network connectivity changes, and reports
 * each change through callbacks. A ReactiveNetwork stream is subscribed on the IO scheduler and
 * delivered on the main thread. It feeds the composable's isConnected and visible state, which
 * drive the banner's text, its animated background colour and whether it is shown. When the
 * connection comes back, the banner appears and a coroutine hides it two seconds later. When the
 * connection is lost, the banner stays until the connection returns.
 */
package com.alletia.scomposecomponents

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Duration in milliseconds shared by the colour fade and the expand and shrink transitions.
 */
private const val ANIMATION_DURATION = 450

@Composable
fun ConnectivityIndicator(
    context: Context = LocalContext.current.applicationContext,
    modifier: Modifier = Modifier,
    availableColor: Color = Color(0xFF48BF66),
    unavailableColor: Color = Color(0xFFB02236),
    internetAvailableText: String? = null,
    internetUnavailableText: String? = null,
    onInternetAvailable: () -> Unit = {},
    onInternetUnavailable: () -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    // Starts true, so a first emission reporting a connection counts as no change and shows
    // nothing, while a first emission reporting no connection shows the unavailable banner.
    var isConnected by remember { mutableStateOf(true) }
    var visible by remember { mutableStateOf(false) }
    // Whenever isConnected flips, the background fades over 450 ms, for example from
    // availableColor to unavailableColor when the connection drops.
    val bgColor by animateColorAsState(
        targetValue = if (isConnected) availableColor else unavailableColor,
        animationSpec = tween(ANIMATION_DURATION)
    )

    // Holds the pending auto-hide coroutine so that a later transition can cancel it.
    var job: Job? = null

    // Keyed on Unit, so the subscription is created once when the composable enters composition
    // and is not restarted by recomposition or by a new context argument.
    LaunchedEffect(Unit) {
        val disposable = subscribeConnectivity(context) { connectivity ->
            val wasConnected = isConnected
            isConnected = connectivity.available()
            // Only changes in availability act here, so repeated emissions with the same
            // availability neither show the banner nor fire a callback.
            if (isConnected && !wasConnected) {
                visible = true
                // Hide the "connected" banner again after a short while
                job?.cancel()
                job = scope.launch {
                    delay(2000)
                    visible = false
                }
                onInternetAvailable()
            } else if (!isConnected && wasConnected) {
                // Cancels any pending hide, so the unavailable banner is not hidden by an earlier
                // timer.
                job?.cancel()
                visible = true
                onInternetUnavailable()
            }
        }
        try {
            // Suspends until the composable leaves composition, and the finally block then
            // disposes the Rx subscription so that no more callbacks arrive.
            awaitCancellation()
        } finally {
            disposable.dispose()
        }
    }

    // The banner grows from zero height and shrinks back to zero, both around its vertical centre.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandVertically(tween(ANIMATION_DURATION), Alignment.CenterVertically) { 0 },
        exit = shrinkVertically(tween(ANIMATION_DURATION), Alignment.CenterVertically) { 0 }
    ) {
        // Null text arguments fall back to the string resources.
        val text = if (isConnected) {
            internetAvailableText ?: stringResource(R.string.internet_connected)
        } else {
            internetUnavailableText ?: stringResource(R.string.internet_disconnected)
        }
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .background(bgColor)
                .padding(horizontal = 16.dp, vertical = 6.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Uses the same stream as subscribeConnectivity, but discards the Disposable that subscribe
 * returns, so the caller has no handle to end the subscription.
 */
fun observeConnectivity(
    applicationContext: Context,
    callback: (Connectivity) -> Unit
) {
    ReactiveNetwork.observeNetworkConnectivity(applicationContext)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { callback(it) }
}

/**
 * Returns the Disposable so the caller controls when the subscription ends; the callback runs on
 * the main thread.
 */
private fun subscribeConnectivity(
    applicationContext: Context,
    callback: (Connectivity) -> Unit
): Disposable = ReactiveNetwork.observeNetworkConnectivity(applicationContext)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe { callback(it) }

fun isConnected(): Boolean {
    // blockingGet blocks the calling thread until the library's single internet check emits its
    // result.
    return ReactiveNetwork.checkInternetConnectivity().blockingGet()
}
