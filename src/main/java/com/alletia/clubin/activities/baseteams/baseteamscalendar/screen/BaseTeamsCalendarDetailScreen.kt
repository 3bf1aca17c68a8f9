/*
 * Shows a single base-team match taken from the view model. Errors from viewModel.error appear as
 * a dialog that clears them when dismissed. The scrolling body is built only while viewModel.match
 * is non-null. The card leads to the match-record route by match id. A match with coordinates
 * hands itself to onMatchClick, and a stats URL opens the web view route with URL-encoded query
 * values.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alletia.clubin.R
import com.alletia.clubin.activities.baseteams.baseteamscalendar.BaseTeamsCalendarRoute
import com.alletia.clubin.activities.baseteams.baseteamscalendar.view.BaseTeamItem
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarDetailViewModel
import com.alletia.clubin.model.BaseTeamMatch
import com.alletia.clubin.ui.theme.grayBasket
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballTopBar
import com.alletia.clubin.view.ClubinBasketWebViewRoute

/**
 * The match chosen in the list (handed over in the view model's saved state): its card, the
 * quarters and address, "how to go" when it has coordinates and its statistics page when it has one.
 */
@Composable
fun BaseTeamsCalendarDetailScreen(
    viewModel: BaseTeamsCalendarDetailViewModel,
    navController: NavController,
    onBackPressed: () -> Unit,
    onMatchClick: (BaseTeamMatch) -> Unit
) {
    // observeAsState(null) keeps error null until the LiveData emits, so no dialog shows on the
    // first composition.
    val error by viewModel.error.observeAsState(null)
    val title = stringResource(BaseTeamsCalendarRoute.BaseTeamsCalendarDetail.resourceId)

    // hideDialog writes null back through changeError, and the dialog disappears on the next
    // recomposition.
    error?.let {
        CBasketballDialog(message = it, hideDialog = { viewModel.changeError(null) })
    }

    // In the column below, background comes before both paddings, so the grey also fills the strip
    // kept clear for the top bar. verticalScroll comes after the paddings, so only the inner
    // content scrolls.
    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = title,
                onBackPressed = onBackPressed
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.grayBasket)
                    .padding(padding)
                    .padding(vertical = 20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // While match is null, only the top bar is drawn. A null idMatch puts -1 into the
                // record route. onOpenNotes and onAddEventToCalendar are empty here, so tapping
                // the card or its calendar icon does nothing.
                viewModel.match?.let { match ->
                    BaseTeamItem(
                        match = match,
                        onOpenNotes = {},
                        onOpenMatchRecord = {
                            navController.navigate("${BaseTeamsCalendarRoute.BaseTeamsCalendarMatchRecord.route}/${match.idMatch ?: -1}")
                        },
                        onAddEventToCalendar = {}
                    )
                    // Shown when either side has quarters, and a missing side becomes an empty
                    // line. For example, home "20-18-15-22" with a null away value gives that line
                    // followed by a blank one.
                    if (!match.strHomeQuarters.isNullOrBlank() || !match.strAwayQuarters.isNullOrBlank()) {
                        Text(
                            text = "${match.strHomeQuarters.orEmpty()}\n${match.strAwayQuarters.orEmpty()}",
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            color = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Only a null address skips the text; an empty string would still add an empty
                    // Text with its spacing.
                    match.strAddress?.let {
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            color = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Both coordinates must be present. The button passes the whole match, not the
                    // coordinates, to onMatchClick.
                    if (match.lat != null && match.long != null) {
                        Button(
                            onClick = { onMatchClick(match) },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary)
                        ) {
                            Text(stringResource(R.string.base_teams_match_how_to_go), fontWeight = FontWeight.Bold, fontSize = 14.sp, letterSpacing = 0.sp)
                        }
                    }
                    // Read here and not inside onClick, because stringResource is composable and
                    // cannot be called from a click lambda.
                    val statsTitle = stringResource(R.string.base_teams_see_match_stadistic)
                    // A null or blank URL hides the button. Uri.encode escapes both the title and
                    // the URL, so an & or ? inside the stats URL cannot break the web view route's
                    // query.
                    match.strUrlStats?.takeIf { it.isNotBlank() }?.let { url ->
                        Button(
                            onClick = {
                                navController.navigate("${ClubinBasketWebViewRoute.WebView.route}?title=${Uri.encode(statsTitle)}&url=${Uri.encode(url)}")
                            },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary)
                        ) {
                            // In the Box, the icon sits at the start while the full-width Text
                            // centres the label across the whole button, drawn over the icon's
                            // row.
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                                Icon(painter = painterResource(R.drawable.estadistiques), contentDescription = null, tint = MaterialTheme.colors.onSecondary)
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(statsTitle, modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold, fontSize = 14.sp, textAlign = TextAlign.Center, letterSpacing = 0.sp)
                            }
                        }
                    }
                }
            }
        }
    )
}
