/*
 * Switches between two composable slots on a boolean, fading from one to the other whenever the
 * value changes, by delegating to Compose's Crossfade.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * True shows contentLoading and false shows content; spec defaults to a tween.
 */
@Composable
fun LoadingCrossfade(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    spec: FiniteAnimationSpec<Float> = tween(),
    contentLoading: @Composable () -> Unit,
    content: @Composable () -> Unit
) =
    androidx.compose.animation.Crossfade(isLoading, modifier = modifier, animationSpec = spec, label = "crossfade") { state ->
        if (state) contentLoading()
        else content()
    }

/**
 * Reads isLoading.value during composition, so writing to the state recomposes this call and
 * starts the fade.
 */
@Composable
fun LoadingCrossfade(
    isLoading: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    spec: FiniteAnimationSpec<Float> = tween(),
    contentLoading: @Composable () -> Unit,
    content: @Composable () -> Unit
) =
    androidx.compose.animation.Crossfade(isLoading.value, modifier = modifier, animationSpec = spec, label = "crossfade") { state ->
        if (state) contentLoading()
        else content()
    }

/**
 * There is no spec parameter here, so the library's default animation is used.
 */
@Composable
fun Crossfade(
    condition: Boolean,
    contentTrue: @Composable () -> Unit,
    contentFalse: @Composable () -> Unit,
    modifier: Modifier = Modifier
) =
    androidx.compose.animation.Crossfade(condition, modifier = modifier, label = "Crossfade") { state ->
        if (state) contentTrue()
        else contentFalse()
    }
