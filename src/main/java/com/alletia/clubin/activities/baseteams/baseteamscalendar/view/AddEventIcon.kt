/*
 * Draws the add_event drawable as an icon tinted with the theme's secondary colour.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.view

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alletia.clubin.R

@Composable
fun AddEventIcon() {
    // contentDescription is null, so accessibility services treat this icon as decorative.
    Icon(
        painter = painterResource(id = R.drawable.add_event),
        tint = MaterialTheme.colors.secondary,
        contentDescription = null
    )
}
