/*
 * Seven parameterless composables. The top pieces are only spacers: 10dp for the sold state, and
 * 6dp for handover, future-released, released and unreleased. Only sold and handover have a bottom
 * piece. Both bottom pieces draw fixed texts from string resources; the sold one is plain text,
 * and the handover one sits inside a coloured badge with an icon.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.SeasonTicketReleasedColor
import com.alletia.clubin.ui.theme.SeasonTicketSoldColor

// The fixed parts of a match card's seat state (SeasonTicketReleaseMatchItem): the gap under the
// match time and, for the sold and handover states, the state label below it.

@Composable
fun soldTop() {
    // The sold state gets 10dp, more than the 6dp of every other top piece.
    Spacer(modifier = Modifier.height(10.dp))
}

@Composable
fun soldBottom() {
    // Full width with 10dp side padding, so the centred text wraps inside the card.
    Text(
        text = stringResource(id = R.string.season_ticket_release_sold),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        color = SeasonTicketSoldColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

@Composable
fun handoverTop() {
    Spacer(modifier = Modifier.height(6.dp))
}

@Composable
fun handoverBottom() {
    // background comes before padding in the chain, so the coloured rounded area includes the
    // padding. Without fillMaxWidth, the badge is only as wide as its icon and text.
    Row(
        modifier = Modifier
            .background(
                color = SeasonTicketReleasedColor,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(id = R.drawable.icon_transfer_seient),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Text(
            text = stringResource(id = R.string.season_ticket_release_match_transferred),
            color = MaterialTheme.colors.onPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun futureReleasedTop() {
    // Same 6dp as handover, released and unreleased, so these states start at the same height.
    Spacer(modifier = Modifier.height(6.dp))
}

@Composable
fun releasedTop() {
    Spacer(modifier = Modifier.height(6.dp))
}

@Composable
fun unreleasedTop() {
    Spacer(modifier = Modifier.height(6.dp))
}
