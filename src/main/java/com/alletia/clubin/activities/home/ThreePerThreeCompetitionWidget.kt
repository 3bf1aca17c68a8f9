/*
 * Lays out the competitions as stacked blocks: a title, a "dates · place" line and a row of up to
 * two buttons. ThreePerThreeButton gives both buttons the same rounded primary_basket style. The
 * widget opens nothing itself; each button hands its URL to onMatchClick, and the caller decides
 * how to show it.
 */
package com.alletia.clubin.activities.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.clubin.R
import com.alletia.clubin.model.ThreePerThreeCompetition

/**
 * The home's header when there are no next matches: one block per 3x3 competition (name, dates,
 * place) with a live button (strUrlStreaming) and a results button (strUrlResults), each shown only
 * with its URL and handing it to onMatchClick.
 */
@Composable
fun ThreePerThreeCompetitionWidget(
    competitions: List<ThreePerThreeCompetition>,
    onMatchClick: (String) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and this widget's padding is added after it; an empty list
    // draws only the padded column.
    Column(modifier.fillMaxWidth().padding(top = 56.dp, start = 16.dp, end = 16.dp, bottom = 8.dp)) {
        competitions.forEach { competition ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(competition.strCompetitionName.orEmpty(), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // Missing values keep the separator, so a null place gives the dates followed by "
                // · " and nothing else.
                Text("${competition.strDates.orEmpty()} · ${competition.strPlace.orEmpty()}", color = Color.White, fontSize = 13.sp)
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Only an empty string is filtered out, so a URL made only of spaces still
                    // shows a button.
                    competition.strUrlStreaming?.takeIf { it.isNotEmpty() }?.let { url ->
                        ThreePerThreeButton(stringResource(R.string.three_per_three_live_competition_button)) { onMatchClick(url) }
                    }
                    competition.strUrlResults?.takeIf { it.isNotEmpty() }?.let { url ->
                        ThreePerThreeButton(stringResource(R.string.three_per_three_results_button)) { onMatchClick(url) }
                    }
                }
            }
        }
    }
}

@Composable
private fun ThreePerThreeButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.primary_basket))
    ) {
        // The label is upper-cased when drawn, so the string resources can stay in normal case.
        Text(text.uppercase(), fontSize = 11.sp, fontWeight = FontWeight.Bold, color = Color.White)
    }
}
