/*
 * Draws a Lottie animation from a raw resource, looping forever at 96dp in the centre of a box
 * that fills its parent.
 */
package com.alletia.clubin.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alletia.clubin.R

/**
 * The app's loading animation (raw/loading), looping in the middle of the space it is given.
 */
@Composable
fun CBasketballLottie(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and is null until parsed; until then LottieAnimation
    // draws nothing.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    // fillMaxSize is chained after the caller's modifier, so the box fills whatever room the
    // caller's constraints leave.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier.size(96.dp),
        )
    }
}
