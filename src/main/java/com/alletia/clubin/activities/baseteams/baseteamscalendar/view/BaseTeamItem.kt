/*
 * Draws one match card. The played flag decides between score and start time in the middle, and
 * between the record button and the add-to-calendar icon at the bottom. TeamColumn draws each
 * side's logo and name. The card only raises its callbacks and leaves navigation to the caller.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alletia.clubin.R
import com.alletia.clubin.model.BaseTeamMatch
import com.alletia.scomposecore.ui.component.images.SUrlImage
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.toString

/**
 * One match of the team's calendar: date, both teams with the score once played (the hour before),
 * the place. A tap opens its detail; a played match offers its record, a coming one the phone's
 * calendar.
 */
@Composable
fun BaseTeamItem(
    match: BaseTeamMatch,
    onOpenNotes: () -> Unit,
    onOpenMatchRecord: () -> Unit,
    onAddEventToCalendar: () -> Unit
) {
    // Needs both scores and isMatchEnded(). A match that already has points but has not ended
    // still shows its hour instead of the score.
    val played = match.pointsHome != null && match.pointsAway != null && match.isMatchEnded()
    // A tap anywhere on the card calls onOpenNotes.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clickable(onClick = onOpenNotes),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = MaterialTheme.colors.surface
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The EEEE and MMMM patterns give full weekday and month names; capitalizeFirst
            // upper-cases the first letter in case the locale returns it in lower case.
            Text(
                text = capitalizeFirst(match.date.toString("EEEE dd MMMM yyyy")),
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Bold
            )
            match.strCompetition?.let { Text(text = it, color = MaterialTheme.colors.secondary) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Three weight(1f) children split the row into equal thirds, so a long team name
                // wraps instead of pushing the score off centre.
                TeamColumn(match.strHomeTeam, match.strHomeTeamUrlThumb, Modifier.weight(1f))
                Text(
                    text = if (played) "${match.pointsHome} - ${match.pointsAway}" else match.date.toString("HH:mm"),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
                TeamColumn(match.strAwayTeam, match.strAwayTeamUrlThumb, Modifier.weight(1f))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = match.strPlace.orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.secondary
                )
                // A played match shows the record button. An unplayed match gets the calendar icon
                // only when it has a date, and shows neither otherwise.
                if (played) {
                    TextButton(onClick = onOpenMatchRecord) {
                        Text(text = stringResource(R.string.base_teams_match_record_title), fontWeight = FontWeight.Bold)
                    }
                } else if (match.date != null) {
                    IconButton(onClick = onAddEventToCalendar) { AddEventIcon() }
                }
            }
        }
    }
}

/**
 * Each side's logo sits above its centred name; the caller's modifier carries the row weight, so
 * the caller sets the width.
 */
@Composable
private fun TeamColumn(name: String?, logo: String?, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null logo is passed as an empty URL, with team_placeholder given as placeholderRes.
        SUrlImage(url = logo.orEmpty(), modifier = Modifier.size(48.dp), placeholderRes = R.drawable.team_placeholder)
        Text(text = name.orEmpty(), color = MaterialTheme.colors.secondary, textAlign = TextAlign.Center)
    }
}
