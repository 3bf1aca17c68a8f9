package com.alletia.scomposecomponents.components

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Cuando isLoading es true -> Muestra la animación de Lottie [lottie] centrada.
 * Cuando isLoading es false -> Muestra el contenido [content].
 *
 * La transición entre ambos estados se hace con un [Crossfade].
 */
@Composable
fun LoadingLottieOrContent(
    isLoading: Boolean,
    lottie: Int,
    modifier: Modifier = Modifier,
    lottieSize: Dp? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Crossfade keys on the Boolean itself, so it fades only when isLoading flips; the lambda
    // receives the state being drawn, which can differ from isLoading while the fade runs.
    Crossfade(
        targetState = isLoading,
        modifier = modifier,
        label = "LoadingLottie"
    ) { loading ->
        when (loading) {
            true -> {
                // Cargando
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // A null lottieSize leaves SLottie at its own default size instead of forcing
                    // one.
                    if (lottieSize != null)
                        SLottie(lottie, Modifier.size(lottieSize))
                    else
                        SLottie(lottie)
                }
            }

            false -> {
                // Contenido final
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Content is laid out from the top-start corner of a full-size Box, unlike the
                    // centered animation.
                    content()
                }
            }
        }
    }
}
