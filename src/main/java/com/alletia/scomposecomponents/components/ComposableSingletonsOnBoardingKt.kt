/*
 * Holds the preview for OnBoarding. It feeds four sample items into the component and applies the
 * incoming scaffold-style PaddingValues in two places.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alletia.scomposecomponents.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** Cached composable lambdas used by the OnBoarding preview. */
object `ComposableSingletons$OnBoardingKt` {
    /**
     * The list is rebuilt every time this lambda runs. All four items share one drawable and
     * differ only in their numbered texts, so paging can be checked from the text alone. The same
     * PaddingValues value `it` goes both into Modifier.padding and into contentPadding. The
     * unnamed `{ }` fills OnBoarding's third parameter by position.
     */
    internal val lambda_1: @Composable (PaddingValues) -> Unit = {
        val list:
            ImmutableList<
                    OnBoardingItemModel,
                > =
                listOf(
                    OnBoardingItemModel(
                        drawableResId = R.drawable.ic_preview_drawable,
                        upperText = "Title 1",
                        lowerText = "Description 1",
                    ),
                    OnBoardingItemModel(
                        drawableResId = R.drawable.ic_preview_drawable,
                        upperText = "Title 2",
                        lowerText = "Description 2",
                    ),
                    OnBoardingItemModel(
                        drawableResId = R.drawable.ic_preview_drawable,
                        upperText = "Title 3",
                        lowerText = "Description 3",
                    ),
                    OnBoardingItemModel(
                        drawableResId = R.drawable.ic_preview_drawable,
                        upperText = "Title 4",
                        lowerText = "Description 4",
                    ),
                ).toImmutableList()
        OnBoarding(
            onBoardingItemsList = list,
            modifier = Modifier.padding(it),
            { },
            contentPadding = it,
        )
    }
}
