package com.alletia.scomposecore.ui.component.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource, tinted when a tint is given.
 */
@Composable
fun ResourceImage(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    tint: Color? = null,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null
) {
    // A null tint leaves the drawable's own colours.
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = tint?.let { ColorFilter.tint(it) }
    )
}

/**
 * The same image under the name the older components give its resource.
 */
@Composable
fun ResourceImage(
    @DrawableRes imageRes: Int,
    tint: Color? = null
) {
    // Only the resource and the tint pass through, so the image uses Fit and has no description.
    ResourceImage(resId = imageRes, tint = tint)
}

/**
 * Draws nothing when there is no resource; a color filter, when given, wins over the tint.
 */
@Composable
fun ResourceImage(
    @DrawableRes resource: Int?,
    modifier: Modifier = Modifier,
    tint: Color? = null,
    colorFilter: ColorFilter? = null
) {
    // Returns before painterResource, which needs an actual resource id.
    if (resource == null) return
    // No content scale is given here, so Image's default, Fit, applies.
    Image(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = modifier,
        colorFilter = colorFilter ?: tint?.let { ColorFilter.tint(it) }
    )
}

/**
 * Fills the box with the drawable, cropped, and lays the content over it. Without a resource only
 * the content is shown.
 */
@Composable
fun BackgroundResourceImage(
    @DrawableRes resId: Int?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The box takes its size from the modifier and the content. matchParentSize keeps the image
    // from enlarging it.
    Box(modifier = modifier) {
        if (resId != null) {
            ResourceImage(
                resId = resId,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Drawn after the image, so the content lies on top of it.
        content()
    }
}
