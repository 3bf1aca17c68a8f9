/*
 * Shows a confirmation popup that asks whether to release a season-ticket seat for one match.
 * SeasonTicketReleaseSeatDialog opens a Compose Dialog window and passes every argument unchanged
 * to SeasonTicketReleaseSeatDialogContent. That content draws an image, a title, a description
 * built from the ticket's zone and seat and the match's away name, and yes and no buttons. Neither
 * function keeps state. The caller owns loading and decides what onClick and onDismiss do,
 * including removing the dialog from composition.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.alletia.clubin.R
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.darkGray
import com.alletia.clubin.view.CBasketballButton

@Composable
fun SeasonTicketReleaseSeatDialog(
    seasonTicket: AffiliateSeasonTicket,
    seasonTicketMatch: SeasonTicketMatch,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    loading: Boolean,
) {
    // Back press calls onDismiss, but a tap outside the card does nothing. With
    // usePlatformDefaultWidth set to false the window is not held to the platform's narrow dialog
    // width, so the content's full-size Box can center the card across the screen.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            usePlatformDefaultWidth = false,
            dismissOnClickOutside = false
        )
    ) {
        // The modifier is applied to the Card inside the content, not to the Dialog window.
        SeasonTicketReleaseSeatDialogContent(
            seasonTicket = seasonTicket,
            seasonTicketMatch = seasonTicketMatch,
            modifier = modifier,
            onDismiss = onDismiss,
            onClick = onClick,
            loading = loading,
        )
    }
}

@Composable
fun SeasonTicketReleaseSeatDialogContent(
    seasonTicket: AffiliateSeasonTicket,
    seasonTicketMatch: SeasonTicketMatch,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    loading: Boolean,
) {
    // The full-size Box centers the card in the window. The card's outer 20dp padding keeps it
    // away from the screen edges, while the Column's inner 20dp padding spaces the text from the
    // card border.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(20.dp), shape = RoundedCornerShape(20.dp),
            backgroundColor = Color.White
        ) {
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(id = R.drawable.popup_alliberar_seient),
                    contentDescription = null
                )

                Text(
                    text = stringResource(id = R.string.season_ticket_release_dialog_title),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(10.dp))

                // A null zone, seat or away name becomes an empty string, so the format string
                // always receives exactly three arguments in the order zone, seat, match. For
                // example, a ticket with no seat still renders, with only the seat slot left
                // blank.
                val zoneDescription = seasonTicket.strZone ?: ""
                val seat = seasonTicket.strSeat ?: ""
                val matchName = seasonTicketMatch.strAway ?: ""
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(
                        id = R.string.season_ticket_release_dialog_description,
                        zoneDescription,
                        seat,
                        matchName,
                    ),
                    color = MaterialTheme.colors.darkGray,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(50.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // The yes button runs onClick. The loading flag goes to the button as
                    // progress, so the button reflects the caller's state while the action is
                    // under way.
                    CBasketballButton(
                        stringResource(id = R.string.clubin_yes),
                        progress = loading,
                        onAction = onClick,
                        backgroundColor = MaterialTheme.colors.secondary,
                        contentColor = MaterialTheme.colors.onSecondary
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // The no button calls the same onDismiss as a back press, so both ways of
                    // declining reach the caller through one callback. Unlike the yes button, it
                    // is given no progress flag.
                    CBasketballButton(
                        stringResource(id = R.string.clubin_no),
                        onAction = onDismiss
                    )
                }
            }
        }
    }
}

