package com.alletia.scomposecore.ui.component.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Pinch to zoom (1x to 5x) and, once zoomed, drag to pan, each only when enabled.
 */
@Composable
private fun Modifier.zoomGestures(zoomEnabled: Boolean, panEnabled: Boolean): Modifier {
    // Remembered per call, so zoom and pan survive recomposition but reset when the image leaves
    // composition.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // The flags are keys, so detection restarts and sees new values when they change.
    return pointerInput(zoomEnabled, panEnabled) {
        detectTransformGestures { _, pan, zoom, _ ->
            if (zoomEnabled) scale = (scale * zoom).coerceIn(1f, 5f)
            // The offset resets when pan is off or the image is back at 1x, so an unzoomed image
            // stays in place.
            offset = if (panEnabled && scale > 1f) offset + pan else Offset.Zero
        }
    }.graphicsLayer {
        // Scaling happens around the layer's centre. The translation is applied after it and is
        // not scaled.
        scaleX = scale
        scaleY = scale
        translationX = offset.x
        translationY = offset.y
    }
}

@Composable
fun ZoomableImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    zoomEnabled: Boolean = true,
    panEnabled: Boolean = true
) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.zoomGestures(zoomEnabled, panEnabled),
        alignment = alignment,
        contentScale = contentScale
    )
}

/**
 * Glide loads whatever model it accepts, such as a URL, a file or a resource.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ZoomableImage(
    data: Any,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    zoomEnabled: Boolean = true,
    panEnabled: Boolean = true
) {
    GlideImage(
        model = data,
        contentDescription = null,
        modifier = modifier.zoomGestures(zoomEnabled, panEnabled),
        alignment = alignment,
        contentScale = contentScale
    )
}
