package com.alletia.scomposecomponents.components

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb

import com.alletia.skotlinextensions.generateQrCode

@Composable
fun QRCodeView(
    content: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    backgroundColor: Color = Color.White
) {
    // Keyed on content and both colours, so any change regenerates the bitmap. When generation
    // returns null, nothing is drawn.
    remember(content, color, backgroundColor) {
        content.generateQrCode(color.toArgb(), backgroundColor.toArgb())
    }?.let { bitmap ->
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = content,
            modifier = modifier
        )
    }
}
