/*
 * Holds a single shared composable for the tickets screen that displays CBasketballLottie.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.alletia.clubin.view.CBasketballLottie

/**
 * The receiver is AnimatedVisibilityScope, so the lambda fits as AnimatedVisibility content. It
 * does not use the scope.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object `ComposableSingletons$TicketsScreenKt` {
    // Loading animation shown while visible
    val `lambda$-762682343`: @Composable AnimatedVisibilityScope.() -> Unit = {
        CBasketballLottie()
    }
}
