/*
 * Lists loading-indicator choices: none, a raw-resource Lottie animation with optional size, or a
 * circular spinner.
 */
package com.alletia.scomposecomponents.helpers.state

import androidx.annotation.RawRes
import androidx.compose.ui.unit.Dp

sealed class LoadingTypeModel {
    object None : LoadingTypeModel()
    data class LottieRes(
        @RawRes val rawRes: Int,
        val size: Dp? = null
    ) : LoadingTypeModel()

    object CircularProgressSpinner : LoadingTypeModel()
}
