/*
 * Shows a drawable resource as a tiled bitmap in a classic ImageView hosted inside Compose. The
 * resource is decoded once per id into a BitmapDrawable with the requested tile modes, which
 * becomes the view's background so it repeats across the view's bounds.
 */
package com.alletia.scomposecore.ui.component.images

import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun TileAndroidImage(
    resourceId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    tileModeX: Shader.TileMode = Shader.TileMode.REPEAT,
    tileModeY: Shader.TileMode = Shader.TileMode.REPEAT,
) {
    val context = LocalContext.current

    // Keyed on resourceId alone, so a change of only tileModeX or tileModeY reuses the drawable
    // built earlier.
    val drawable = remember(resourceId) {
        val bitmap = BitmapFactory.decodeResource(context.resources, resourceId)
        BitmapDrawable(context.resources, bitmap).apply {
            setTileModeX(tileModeX)
            setTileModeY(tileModeY)
        }
    }

    // factory builds the ImageView once; update runs after it and on recomposition, reassigning
    // the remembered drawable.
    AndroidView(
        factory = { ctx ->
            ImageView(ctx)
        },
        modifier = modifier.semantics {
            // Accessibility reads these semantics from the Compose node that wraps the view.
            this.contentDescription = contentDescription
            role = Role.Image
        },
        update = { imageView ->
            imageView.background = drawable
        }
    )
}
