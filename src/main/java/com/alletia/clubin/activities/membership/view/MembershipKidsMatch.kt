/*
 * Renders the kids-zone matches as a list of cards. The list hands each match to
 * MembershipKidsMatchItem and wraps the item's plain callbacks, so the caller's handlers receive
 * the match that was tapped. From the booking count, the item decides whether to offer booking or
 * to show the booked places with a cancel icon. It starts no action of its own.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import com.alletia.clubin.model.KidsMatch
import com.alletia.clubin.ui.theme.darkGray
import com.alletia.scomposecore.ui.component.images.SUrlImage
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString

/**
 * One kids-zone match: both crests, date and teams, and either the book button or, once places
 * are booked (booking above 0), how many with the button that cancels them.
 */
@Composable
fun MembershipKidsMatchItem(
    match: KidsMatch,
    onReservationClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // A null booking counts as 0. Example: booking 2 takes the booked branch and shows the places
    // label with 2, while null or 0 shows the book button.
    val booked = (match.booking ?: 0) > 0
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color.White,
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SUrlImage(match.strUrlImgHome ?: "", modifier = Modifier.size(56.dp))
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives this column all the width left after the two 56dp crests and the
            // two 10dp spacers.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The date is parsed with the yyyy-MM-dd HH:mm pattern and reformatted as day
                // name, day, month name and year, then the time followed by a literal h (the
                // quoted 'h'). A null strDate or a null parse result leaves the line empty.
                Text(
                    text = match.strDate?.toDate("yyyy-MM-dd HH:mm")?.toString("EEEE dd, MMMM yyyy | HH:mm'h'") ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.darkGray,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
                // Missing team names become empty strings, so the line still shows the dash
                // between them.
                Text(
                    text = "${match.strNameHome.orEmpty()} - ${match.strNameAway.orEmpty()}",
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // visible is always true, so this is a fixed 10dp gap between the teams and the
                // booking row.
                AnimatedVisibility(visible = true) {
                    Spacer(Modifier.height(10.dp))
                }
                if (booked) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The count shown is the raw booking value, the same one that made the
                        // match count as booked.
                        Text(
                            text = "${stringResource(R.string.membership_kids_zone_places)}: ${match.booking}",
                            fontWeight = FontWeight.Bold,
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        IconButton(onClick = onDeleteClick) {
                            // The 32dp Box gives the icon a fixed area, centred inside the
                            // IconButton.
                            Box(
                                modifier = Modifier.size(32.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.eliminar_blanc),
                                    contentDescription = null,
                                    tint = MaterialTheme.colors.onSecondary
                                )
                            }
                        }
                    }
                } else {
                    // Booking only calls onReservationClick; the card changes only when the caller
                    // supplies a match whose booking is above 0.
                    Button(
                        onClick = onReservationClick,
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                    ) {
                        Text(
                            text = stringResource(R.string.membership_reservation),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            SUrlImage(match.strUrlImgAway ?: "", modifier = Modifier.size(56.dp))
        }
    }
}

/**
 * The kids-zone matches of the selected affiliate; with none, the load error (displayError) or
 * the no-match text in their place.
 */
@Composable
fun MembershipKidsMatchList(
    data: List<KidsMatch>,
    modifier: Modifier = Modifier,
    displayError: String? = null,
    onReservationClick: (KidsMatch) -> Unit,
    onDeleteClick: (KidsMatch) -> Unit,
) {
    // Centre alignment puts the empty-list text in the middle, over the LazyColumn, which is
    // always composed.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // No key is given, so items are identified by their position in data.
            items(data) { match ->
                MembershipKidsMatchItem(
                    match = match,
                    onReservationClick = { onReservationClick(match) },
                    onDeleteClick = { onDeleteClick(match) },
                )
            }
        }
        // The text shows only for an empty list, so a displayError passed alongside matches is not
        // displayed. For an empty list, displayError replaces the no-match text.
        if (data.isEmpty()) {
            Text(
                text = displayError ?: stringResource(R.string.membeship_kids_zone_no_match),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}
