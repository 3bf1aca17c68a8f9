/*
 * Draws the month title above that month's matches as a full-width Text on the grayBasket
 * background.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alletia.clubin.ui.theme.grayBasket
import com.alletia.skotlinextensions.capitalizeFirst

/**
 * Month and year over the matches of that month; the background hides the cards scrolling under it.
 */
@Composable
fun BaseTeamMonthStickyHeader(title: String) {
    // background is applied before the padding, so the grey also covers the padded area. The title
    // is only capitalised here, so the caller supplies the formatted month text.
    Text(
        text = capitalizeFirst(title),
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.grayBasket)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        color = MaterialTheme.colors.secondary,
        fontWeight = FontWeight.ExtraBold
    )
}
