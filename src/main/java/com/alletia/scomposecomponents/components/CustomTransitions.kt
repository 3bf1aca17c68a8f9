/*
 * Builds ContentTransform values for AnimatedContent's transitionSpec. Each one pairs an enter
 * animation for the incoming content with an exit animation for the outgoing content. Both halves
 * use the same tween duration in milliseconds, 250 by default. Four of them slide the old and new
 * content together in one direction, and the last one cross-fades them. They are extensions on
 * AnimatedContentTransitionScope, so they can only be called where that scope is the receiver.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

// Default transitions

fun <T> AnimatedContentTransitionScope<T>.simpleEnterTransition(duration: Int = 250): ContentTransform {
    // Both halves move toward the left, so new content enters from the right edge while the old
    // content leaves past the left edge, in step.
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(duration)
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(duration)
    )
}

fun <T> AnimatedContentTransitionScope<T>.simpleEnterVerticalTransition(duration: Int = 250): ContentTransform {
    // Both halves move downward, so new content comes in from the top while the old content exits
    // through the bottom.
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Down,
        animationSpec = tween(duration)
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Down,
        animationSpec = tween(duration)
    )
}

fun <T> AnimatedContentTransitionScope<T>.simpleExitTransition(duration: Int = 250): ContentTransform {
    // This mirrors simpleEnterTransition: content moves right, with the new content entering from
    // the left edge.
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(duration)
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(duration)
    )
}

fun <T> AnimatedContentTransitionScope<T>.simpleExitVerticalTransition(duration: Int = 250): ContentTransform {
    // This mirrors the vertical enter: content moves up, with the new content entering from the
    // bottom.
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Up,
        animationSpec = tween(duration)
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Up,
        animationSpec = tween(duration)
    )
}

fun <T> AnimatedContentTransitionScope<T>.simpleCrossFadeTransition(duration: Int = 250): ContentTransform {
    // Alpha goes from 0 to 1 for the incoming content and from 1 to 0 for the outgoing content at
    // the same time, so midway both are partly visible and nothing moves.
    return fadeIn(
        animationSpec = tween(duration),
        initialAlpha = 0f
    ) togetherWith fadeOut(
        animationSpec = tween(duration),
        targetAlpha = 0f
    )
}
