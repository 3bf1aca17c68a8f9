/*
 * Draws one line of bold text inside a rounded, bordered card, and the caller sets every color,
 * size and padding. The caller's modifier goes to the card, and the text gets its own padding
 * modifier.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Matricula(
    text: String,
    modifier: Modifier = Modifier,
    textPaddingHorizontal: Dp = 16.dp,
    textPaddingVertical: Dp = 4.dp,
    textColor: Color = Color.Black,
    cornerRadius: Dp = 8.dp,
    contentColor: Color = Color.White,
    borderColor: Color = Color.Black,
    borderWidth: Dp = 1.dp,
    fontSize: TextUnit = 32.sp,
) {
    // The caller's modifier applies only to the card. contentColor does not tint the text, because
    // Text is given textColor directly.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius), // Bordes curvos con el cornerRadius personalizado
        contentColor = contentColor, // Color del contenido de la Card
        border = BorderStroke(borderWidth, borderColor) // Borde con el grosor y color indicados
    ) {
        // The padding sits between the text and the border, so the card grows by twice each value:
        // with the defaults it is 32 dp wider and 8 dp taller than the text.
        Text(
            text = text,
            modifier = Modifier.padding( // Padding alrededor del texto
                horizontal = textPaddingHorizontal, 
                vertical = textPaddingVertical
            ),
            color = textColor, // Color del texto
            fontSize = fontSize,
            fontWeight = FontWeight.Bold // Tipo de fuente negrita
        )
    }
}
