/*
 * Maps a Direction to the ContentTransform that AnimatedContent uses when its content changes. It
 * reuses the shared simple transition builders and passes one duration to each of them.
 */
package com.alletia.scomposecomponents.helpers.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith

import com.alletia.scomposecomponents.components.simpleCrossFadeTransition
import com.alletia.scomposecomponents.components.simpleEnterTransition
import com.alletia.scomposecomponents.components.simpleEnterVerticalTransition
import com.alletia.scomposecomponents.components.simpleExitTransition
import com.alletia.scomposecomponents.components.simpleExitVerticalTransition

/**
 * Runs inside an AnimatedContent transition scope. The duration, 300 by default, goes unchanged to
 * whichever builder the direction selects.
 */
fun <T> AnimatedContentTransitionScope<T>.defaultAnimations(
  currentDirection: Direction,
  animationDuration: Int = 300,
  useCrossfadeForNone: Boolean = false,
): ContentTransform = when (currentDirection) {
  Direction.Left -> simpleExitTransition(animationDuration)
  Direction.Right -> simpleEnterTransition(animationDuration)
  Direction.Top -> simpleEnterVerticalTransition(animationDuration)
  Direction.Bottom -> simpleExitVerticalTransition(animationDuration)
  // None gives a crossfade only on request. Otherwise both enter and exit are None, so the new
  // content swaps in with no animation.
  Direction.None -> when {
    useCrossfadeForNone -> simpleCrossFadeTransition(animationDuration)
    else -> EnterTransition.None togetherWith ExitTransition.None
  }
}
