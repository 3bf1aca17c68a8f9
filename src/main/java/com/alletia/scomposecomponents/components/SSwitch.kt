package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A switch with its [prefix] text before it.
 */
@Composable
fun SSwitch(
    value: Boolean,
    onValueChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    prefix: String = "",
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty prefix leaves out the Text, so no 8 dp gap appears before the switch.
        if (prefix.isNotEmpty()) {
            Text(text = prefix)
        }
        // The switch only shows value. It flips only when the caller passes the new state back.
        Switch(checked = value, onCheckedChange = onValueChange, enabled = enabled)
    }
}
