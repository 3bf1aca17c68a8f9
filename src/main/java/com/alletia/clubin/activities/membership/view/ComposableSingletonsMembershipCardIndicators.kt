/*
 * Holds a shared composable lambda that draws a small filled plus icon, so every call site gets
 * the same look.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The null content description keeps the icon out of accessibility reading, and the tint follows
 * the theme's primary color.
 */
internal val membershipCardIndicatorIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = MaterialTheme.colors.primary
    )
}
