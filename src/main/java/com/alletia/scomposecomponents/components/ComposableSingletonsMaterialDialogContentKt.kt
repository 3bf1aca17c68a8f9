/*
 * Holds the preview content for MaterialDialogContent. lambda_2 paints a full-screen blue Surface
 * and passes lambda_1 as that Surface's content.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alletia.tools.uiText

/** Cached composable lambdas used by the MaterialDialogContent preview. */
object `ComposableSingletons$MaterialDialogContentKt` {
    /**
     * Centers a sample dialog in the full available area so the dialog's size and layout can be
     * seen against the background.
     */
    internal val lambda_1: @Composable (() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Every slot is filled: the title, the subtitle and all three buttons. Each button has
            // an empty onClick, so pressing it does nothing.
            MaterialDialogContent(
                title = "Ha ocurrido un error",
                subtitle =
                    "Dale a aceptar para volver a intentar",
                confirmButton =
                    MaterialDialogButton(
                        text = uiText(
                            "Aceptar",
                        ),
                        onClick = { },
                    ),
                cancelButton =
                    MaterialDialogButton(
                        text = uiText(
                            "Cancelar",
                        ),
                        onClick = { },
                    ),
                neutralButton =
                    MaterialDialogButton(
                        text = uiText(
                            "Ignorar",
                        ),
                        onClick = { },
                    ),
            )
        }
    }

    /**
     * lambda_1 must stay declared above this field, because object properties initialize top to
     * bottom. If the order were reversed, Surface would get lambda_1 before it is assigned.
     */
    internal val lambda_2: @Composable (() -> Unit) = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Blue,
            content = lambda_1,
        )
    }
}
