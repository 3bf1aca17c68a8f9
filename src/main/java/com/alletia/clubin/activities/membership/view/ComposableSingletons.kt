/*
 * Holds fixed composable bodies typed as extensions on AnimatedVisibilityScope, so each can be
 * passed as the content of an AnimatedVisibility, which decides when it appears. Each is a val
 * built once with the object and reused on every recomposition. None takes parameters; they read
 * only string and drawable resources, theme or fixed colors, and fixed sizes. The bodies are a
 * centered sold label, a transferred badge row, and spacers of 10 or 6 dp.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.animation.AnimatedVisibilityScope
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

// Content of the AnimatedVisibility blocks used by the season ticket release match screen.
object `ComposableSingletons$SeasonTicketReleaseMatchKt` {
    /**
     * Fills the full width with 10 dp inset on each side, so centered text wraps inside that
     * margin; its color is the fixed SeasonTicketSoldColor, not a theme color.
     */
    internal val `lambda$-1975235631`: @Composable AnimatedVisibilityScope.() -> Unit = {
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
    /**
     * The only 10 dp spacer here; every other spacer is 6 dp.
     */
    internal val `lambda$1829090714`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(10.dp)
        )
    }
    /**
     * Four vals hold identical 6 dp spacers; each is a separate object, so changing one height
     * leaves the others unchanged.
     */
    internal val `lambda$-481303549`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(6.dp)
        )
    }
    /**
     * Background comes before padding, so the rounded 12 dp fill covers the padded area, leaving
     * 10 dp horizontal and 8 dp vertical space around the icon and text, which sit 10 dp apart.
     */
    internal val `lambda$-1421752198`: @Composable AnimatedVisibilityScope.() -> Unit = {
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
            // Color.Unspecified keeps the drawable's own colors, and the null description leaves
            // the label text to carry the meaning.
            Icon(
                painter = painterResource(id = R.drawable.icon_transfer_seient),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // onPrimary follows the active theme, while the badge background stays the fixed
            // SeasonTicketReleasedColor.
            Text(
                text = stringResource(id = R.string.season_ticket_release_match_transferred),
                color = MaterialTheme.colors.onPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
    internal val `lambda$2070606306`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(6.dp)
        )
    }
    internal val `lambda$327548865`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(6.dp)
        )
    }
    /**
     * Last of the 6 dp spacers, with the same body as those above.
     */
    internal val `lambda$1669067555`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(6.dp)
        )
    }
}
