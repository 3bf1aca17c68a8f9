/*
 * Keeps two composable lambdas as single shared instances: a clear icon on a gray circle and a
 * sample text field with fixed values.
 */
package com.alletia.clubin.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.alletia.clubin.R

// Shared content for the text field: clear icon and a sample field
object `ComposableSingletons$CBasketballTextFieldKt` {
    /**
     * Background comes before padding, so the gray circle also covers the 2 dp around the glyph;
     * the tint is onSecondary at half opacity.
     */
    internal var `lambda$1449368140`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Clear,
            "clear text",
            Modifier.background(Color.Gray, CircleShape).padding(2.dp),
            MaterialTheme.colors.onSecondary.copy(alpha = 0.5f)
        )
    }
        private set

    /**
     * Uses the same sample values as the new text field lambda, but with a different leading icon.
     */
    internal var `lambda$_538705953`: @Composable () -> Unit = {
        CBasketballTextField(
            "Username",
            value = "Test",
            iconLeading = R.drawable.icon_codi,
            actionClick = { }
        )
    }
        private set
}
