/*
 * Holds three composable lambdas for the liquid tab pager indicator as fields of a singleton
 * object. Each is created once, when the object first loads, and the same instance is reused on
 * every use.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** Cached composable lambdas used by LiquidTabPagerIndicator. */
object `ComposableSingletons$LiquidTabPagerIndicatorKt` {
    /**
     * composableLambdaInstance wraps the block under the given key with tracking off. The cast
     * only restores the BoxScope receiver and its Int and Boolean parameters.
     */
    internal val lambda_1: @Composable (BoxScope.(Int, Boolean) -> Unit) =
        composableLambdaInstance(
            836900111,
            false,
            ComposableSingletonsLiquidTabPagerIndicatorKt1,
        ) as @Composable (BoxScope.(Int, Boolean) -> Unit)

    /**
     * This uses the same wrapping pattern, with a PagerScope receiver and one Int.
     */
    internal val lambda_2: @Composable (PagerScope.(Int) -> Unit) =
        composableLambdaInstance(
            1034130834,
            false,
            ComposableSingletonsLiquidTabPagerIndicatorKt2,
        ) as @Composable (PagerScope.(Int) -> Unit)

    internal val lambda_3: @Composable (() -> Unit) =
        composableLambdaInstance(
            1596935594,
            false,
            ComposableSingletonsLiquidTabPagerIndicatorKt3,
        ) as @Composable (() -> Unit)
}
