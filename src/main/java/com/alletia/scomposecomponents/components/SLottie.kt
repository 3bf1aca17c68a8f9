/*
 * Plays a Lottie animation loaded from a raw resource, either on Lottie's own clock or at a
 * progress value the caller supplies, optionally tinted with one color. The composition is loaded
 * once per resource and shared by all three rendering paths. A non-null color becomes the default
 * dynamic properties, and those properties reach every path. The progress lambda and the animate
 * flag choose the path: free playback, eased progress, or direct progress.
 */
package com.alletia.scomposecomponents.components

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

/**
 * Passing dynamicProperties explicitly replaces the color-based default, so color then has no
 * effect. iterations, isPlaying and restartOnPlay apply only when progress is null.
 */
@Composable
fun SLottie(
    rawRes: Int,
    modifier: Modifier = Modifier,
    iterations: Int = Int.MAX_VALUE,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    color: Color? = null,
    dynamicProperties: LottieDynamicProperties? = if (color != null) {
        // Key path "**" matches every layer, and SRC_ATOP keeps each layer's alpha while painting
        // its pixels in the given color.
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER,
                value = PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_ATOP),
                keyPath = arrayOf("**"),
            ),
        )
    } else {
        // Without a color, no overrides are applied and the animation keeps its own colors.
        null
    },
    animationSpec : AnimationSpec<Float> = tween(450),
    animate : Boolean = false,
    progress: (() -> Float)? = null,
) {
    // Reading state.value here makes this function recompose when the asynchronously loaded
    // composition arrives.
    val state = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    if(progress == null) {
        LottieAnimation(
            modifier = modifier,
            composition = state.value,
            iterations = iterations,
            isPlaying = isPlaying,
            restartOnPlay = restartOnPlay,
            contentScale = contentScale,
            alignment = alignment,
            applyOpacityToLayers = true, // to show color filter correctly
            dynamicProperties = dynamicProperties
        )
    }else{
        if(animate){
            // progress() is read during composition, so the target only changes on recomposition;
            // a jump from 0.2 to 0.8 then eases over 450 ms with the default spec.
            val animatedProgress by animateFloatAsState(
                targetValue = progress(),
                animationSpec = animationSpec,
            )
            LottieAnimation(
                composition = state.value,
                progress = { animatedProgress },
                modifier = modifier,
                applyOpacityToLayers = true, // to show color filter correctly
                dynamicProperties = dynamicProperties,
                alignment = alignment,
                contentScale = contentScale
            )
        }else{
            // The lambda is passed through unchanged, so each frame shows exactly the caller's
            // current progress with no easing.
            LottieAnimation(
                composition = state.value,
                progress = progress,
                modifier = modifier,
                applyOpacityToLayers = true, // to show color filter correctly
                dynamicProperties = dynamicProperties,
                alignment = alignment,
                contentScale = contentScale
            )
        }

    }
}
