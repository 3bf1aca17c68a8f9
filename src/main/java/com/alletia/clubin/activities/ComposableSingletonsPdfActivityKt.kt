/*
 * Holds one shared composable lambda, with AnimatedVisibilityScope as its receiver, that draws
 * CBasketballLottie.
 */
package com.alletia.clubin.activities

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.alletia.clubin.view.CBasketballLottie

internal val staticLambda0: @Composable AnimatedVisibilityScope.() -> Unit =
    { CBasketballLottie() }
