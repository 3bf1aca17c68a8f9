/*
 * Keeps two composable lambdas as single shared instances: a gray, padded clear icon and a sample
 * new text field filled with fixed values.
 */
package com.alletia.clubin.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.grayBasket

// Shared content for the new text field: clear icon and a sample field
object `ComposableSingletons$CBasketballNewTextFieldKt` {
    /**
     * Arguments are positional: the vector, an accessibility description, 2 dp padding, then the
     * theme's grayBasket tint.
     */
    internal var `lambda$1512702214`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Clear,
            "clear text",
            Modifier.padding(2.dp),
            MaterialTheme.colors.grayBasket
        )
    }
        private set

    /**
     * The value is non-empty and the click action does nothing, so this lambda only displays the
     * field.
     */
    internal var `lambda$_344651995`: @Composable () -> Unit = {
        CBasketballNewTextField(
            "Username",
            value = "Test",
            iconLeading = R.drawable.places,
            actionClick = { }
        )
    }
        private set
}
