/*
 * Draws the small controls that sit with a membership card pager: a tappable text label for each
 * page, an add button and a round dot used between items. None of them holds state; the caller
 * passes the PagerState, labels and click handlers, so what a tap does is decided outside.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.darkGray
import com.alletia.clubin.ui.theme.viewPagerIndicator

@Composable
fun MembershipCardIndicator(
    index: Int,
    indicatorText: String,
    pagerState: PagerState,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition. With indication set to null, a tap
    // gives no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val modifier = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null
        ) { onClick() }

    // Only the label whose index matches the pager's current page turns primary. For example,
    // index 2 is primary while page 2 shows and dark gray otherwise.
    val textColor = if (pagerState.currentPage == index) {
        MaterialTheme.colors.primary
    } else {
        MaterialTheme.colors.darkGray
    }
    return Text(
        text = indicatorText,
        modifier = modifier,
        color = textColor,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun MembershipCardAddIndicator(
    onClick: () -> Unit
) {
    // Clip comes before background so the dark gray fill takes the 30 percent rounded corners.
    // Button and icon are both 24 dp.
    IconButton(
        modifier = Modifier
            .clip(RoundedCornerShape(30))
            .background(MaterialTheme.colors.darkGray)
            .size(24.dp),
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(id = R.drawable.afegir_abonament),
            modifier = Modifier
                .size(24.dp),
            tint = MaterialTheme.colors.primary,
            contentDescription = "Add"
        )
    }
}

@Composable
fun MembershipCardIndicatorSeparator() {
    // Size, then clip to a circle, then fill, which gives a 6 dp round dot.
    Box(
        modifier = Modifier
            .size(6.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colors.viewPagerIndicator)
    )
}
