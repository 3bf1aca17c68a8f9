/*
 * Shows a drawable resource repeated across the whole area of a Compose element. It decodes the
 * resource into a BitmapDrawable with the given tile modes and sets it as the background of a
 * classic ImageView hosted through AndroidView. It also marks the element as an image with the
 * given content description for accessibility.
 */
package com.alletia.scomposecomponents.components

import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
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
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    tileModeX: Shader.TileMode = Shader.TileMode.REPEAT,
    tileModeY: Shader.TileMode = Shader.TileMode.REPEAT
) {
    val context = LocalContext.current
    // The bitmap is decoded again only when resId changes, so recomposition does not re-read the
    // resource. The tile modes are read only when this block runs.
    val bitmapDrawable = remember(key1 = resId) {
        val bitmap = BitmapFactory.decodeResource(context.resources, resId)
        BitmapDrawable(context.resources, bitmap).apply {
            setTileModeX(tileModeX)
            setTileModeY(tileModeY)
        }
    }
    val imageModifier = modifier.semantics {
        this.contentDescription = contentDescription
        this.role = Role.Image
    }
    AndroidView(factory = { ImageView(it) }, modifier = imageModifier) {
        // A background drawable fills the whole view bounds, so the tile modes repeat the bitmap
        // over the full size set by the modifier.
        it.background = bitmapDrawable
    }
}
