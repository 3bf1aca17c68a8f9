package com.alletia.clubin.activities.membership.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.clubin.R
import com.alletia.clubin.datamanager.SeasonTicketMatchesResponse
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.darkGray
import com.alletia.clubin.ui.theme.SeasonTicketReleasedCardColor
import com.alletia.clubin.ui.theme.SeasonTicketReleasedColor
import com.alletia.clubin.ui.theme.SeasonTicketSoldCardColor
import com.alletia.clubin.ui.theme.SeasonTicketSoldColor
import com.alletia.scomposecore.ui.component.images.SUrlImage
import com.alletia.skotlinextensions.getJsonFromAssets
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.toUICurrency
import java.util.Date

/**
 * Draws one season-ticket match as a card with the home crest, the date and time, a status area
 * and the away crest. Below the card is a strip that shows the released seat's balance. The status
 * area picks one branch in this order: balance > handover > released future match > released > not
 * released. Only the "not released" and "released future" branches are clickable. They call
 * onReleaseSeatClick and onRecoverSeatClick, and the caller must bind each one to this match.
 */
@Composable
fun SeasonTicketReleaseMatchItem(
    match: SeasonTicketMatch,
    onReleaseSeatClick: () -> Unit,
    onRecoverSeatClick: () -> Unit
) {
    // Nullable result: when strDate is null, matchDate is null, and isPastMatch and
    // isFutureReleaseMatch below both fall back to false.
    val matchDate = match.strDate?.toDate("yyyy-MM-dd HH:mm")
    // Compared against the current time on every recomposition, so a card can move from future to
    // past the next time it recomposes.
    val isPastMatch = matchDate?.let { Date().after(it) } ?: false
    // Null flags from the model count as false, so a match with isReleased == null is treated as
    // not released.
    val isReleased = match.isReleased == true
    val isHandOver = match.isHandover == true
    // A missing balance counts as 0.0, and the balance matters only for released matches. For
    // example, released with balance 12.5 gives true, while not released with 12.5 or released
    // with 0.0 gives false.
    val hasBalance = isReleased && (match.balance ?: 0.0) > 0.0
    // Computed separately from isPastMatch with its own Date() call. When matchDate is null both
    // flags are false, which sends a released match to the plain "released" branch rather than the
    // recover one.
    val isFutureReleaseMatch = matchDate?.let { Date().before(it) } ?: false
    Column {
        // Elevation: past or released cards drop to 2dp unless they carry a balance. For example,
        // a released card with no balance gets 2dp, a released card with balance 12.5 gets 20dp,
        // and an upcoming unreleased card gets 20dp.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = Color.White,
            elevation = if(isPastMatch || isReleased) {
                if(hasBalance) 20.dp else 2.dp
            } else 20.dp
        ) {
            // The card tint follows the same precedence as the status area. A balance gives the
            // sold colour, past or released gives the released colour, and anything else stays
            // transparent so the white card shows through.
            Box(modifier = Modifier
                .background(
                    if (hasBalance) {
                        SeasonTicketSoldCardColor
                    } else {
                        if (isPastMatch || isReleased) {
                            SeasonTicketReleasedCardColor
                        } else {
                            Color.Transparent
                        }
                    }
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The fixed 64dp crests and the weight(2f) centre column let the middle column
                // take all the width left between the two images.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A missing home image URL becomes an empty string, so SUrlImage always
                    // receives a non-null value.
                    SUrlImage(
                        match.strUrlImgHome ?: "",
                        modifier = Modifier.size(64.dp)
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    // Status branches are exclusive: a match with a balance shows the sold parts
                    // even if isHandover is also true.
                    Column(
                        modifier = Modifier.weight(2f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Long date format with weekday and month names. It is empty when the date
                        // is missing or could not be parsed.
                        val date =
                            matchDate?.toString("EEEE dd, MMMM yyyy") ?: ""
                        Text(
                            text = date,
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.darkGray,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                        val time =
                            matchDate?.toString("HH:mm") ?: ""
                        // The "h" suffix is appended even when time is empty, so a match with no
                        // date shows just "h".
                        Text(
                            text = "${time}h",
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )

                        // The balance branch comes first, so hasBalance overrides handover and the
                        // other released states.
                        if (hasBalance) {
                            AnimatedVisibility(visible = true) {
                                soldTop()
                            }
                            AnimatedVisibility(visible = true) {
                                soldBottom()
                            }
                        } else {
                            // Handover is checked before either release state. A handed-over match
                            // never gets the release or recover button, whatever isReleased says.
                            if (isHandOver) {
                                AnimatedVisibility(visible = true) {
                                    handoverTop()
                                }

                                AnimatedVisibility(visible = true) {
                                    handoverBottom()
                                }
                            } else if (isReleased && isFutureReleaseMatch) {
                                AnimatedVisibility(visible = true) {
                                    // Top part
                                    futureReleasedTop()
                                }
                                // The recover button is hidden once the match counts as past. A
                                // released match whose date is past or missing goes to the next
                                // branch instead.
                                AnimatedVisibility(visible = !isPastMatch) {
                                    // Bottom part
                                    Row(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(12.dp))
                                            .background(SeasonTicketSoldColor)
                                            .clickable(
                                                onClick = { onRecoverSeatClick.invoke() },
                                            )
                                            .padding(horizontal = 10.dp, vertical = 8.dp),
                                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.icon_alliberar_seient),
                                            contentDescription = null,
                                            tint = Color.Unspecified,
                                        )
                                        Text(
                                            text = stringResource(id = R.string.season_ticket_release_match_recover),
                                            color = MaterialTheme.colors.onPrimary,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            } else if (isReleased) {
                                AnimatedVisibility(visible = true) {
                                    // Top part
                                    releasedTop()
                                }

                                // Bottom part
                                AnimatedVisibility(visible = true) {
                                    Row(
                                        modifier = Modifier
                                            .background(
                                                SeasonTicketReleasedColor,
                                                shape = RoundedCornerShape(12.dp)
                                            )
                                            .padding(horizontal = 10.dp, vertical = 8.dp),
                                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.icon_alliberar_seient),
                                            contentDescription = null,
                                            tint = Color.Unspecified,
                                        )
                                        Text(
                                            text = if (isPastMatch) {
                                                stringResource(id = R.string.season_ticket_release_match_not_sold)
                                            } else {
                                                stringResource(id = R.string.season_ticket_release_match_released)
                                            },
                                            color = MaterialTheme.colors.onPrimary,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            } else {
                                AnimatedVisibility(visible = true) {
                                    // Top Part
                                    unreleasedTop()
                                }

                                // Bottom Part
                                AnimatedVisibility(visible = !isPastMatch) {
                                    // Same rounded clip-then-click order as the recover button,
                                    // using the theme's primary colour instead of the sold colour.
                                    Row(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(12.dp))
                                            .background(MaterialTheme.colors.primary)
                                            .clickable(
                                                onClick = { onReleaseSeatClick.invoke() },
                                            )
                                            .padding(horizontal = 10.dp, vertical = 8.dp),
                                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.icon_alliberar_seient),
                                            contentDescription = null,
                                            tint = Color.Unspecified,
                                        )
                                        Text(
                                            text = stringResource(id = R.string.season_ticket_release_match_release),
                                            color = MaterialTheme.colors.onPrimary,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }

                            }
                        }
                    }

                    // Mirrors the home side: the away crest defaults to an empty URL when it is
                    // missing.
                    Spacer(modifier = Modifier.width(10.dp))
                    SUrlImage(
                        match.strUrlImgAway ?: "",
                        modifier = Modifier.size(64.dp)
                    )
                }
            }
        }

        // The strip under the card is inset 10dp on each side and rounded only at the bottom, so
        // it reads as a tab hanging from the card. Its only child depends on hasBalance, so it has
        // no visible content for matches without a balance.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp)
                .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                .background(SeasonTicketSoldColor)
        ) {
            AnimatedVisibility(visible = hasBalance) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp, horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.season_ticket_release_match_amount),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colors.onSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // The balance is formatted with toUICurrency. The null fallback is never
                    // reached while this row is visible, because hasBalance requires balance >
                    // 0.0.
                    Text(
                        text = "${(match.balance ?: 0.0).toUICurrency()}",
                        color = MaterialTheme.colors.onSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun SeasonTicketReleaseMatchItemPreview() {
    // Reads a bundled JSON asset through the local context. The preview therefore needs that asset
    // to exist, or it renders nothing.
    val context = LocalContext.current
    val seasonTicketMatchesResponse = context.getJsonFromAssets(
        "season_ticket_matches.json",
        SeasonTicketMatchesResponse::class.java
    )
    // Takes the first non-null entry. A missing asset, a null match list or a list of only nulls
    // gives null, and the theme then wraps an empty body.
    val match =
        seasonTicketMatchesResponse?.arrayMatches?.firstOrNull { it != null }

    CBasketballTheme {
        match?.let { item ->
            SeasonTicketReleaseMatchItem(
                match = item,
                onReleaseSeatClick = {},
                onRecoverSeatClick = {}
            )
        }
    }
}

/**
 * Shows the matches in a scrolling column, forwards each card's button taps together with the
 * tapped match, and overlays emptyText when the list is empty.
 */
@Composable
fun SeasonTicketReleaseMatchList(
    matchList: List<SeasonTicketMatch>,
    modifier: Modifier = Modifier,
    emptyText: String? = null,
    onReleaseSeatClick: (SeasonTicketMatch) -> Unit,
    onRecoverSeatClick: (SeasonTicketMatch) -> Unit
) {
    // The list applies the theme itself, so callers do not have to wrap it.
    CBasketballTheme {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // The scroll state is kept across recompositions so that the effect below can move the
            // same list the user sees.
            val listState = rememberLazyListState()

            // Keyed on matchList: the effect runs on first composition and restarts, cancelling
            // the previous run, whenever a list that is not equal to the old one arrives. It
            // passes the list and the shared state to scrollToFirstUpcomingMatch.
            LaunchedEffect(matchList) {
                scrollToFirstUpcomingMatch(matchList, listState)
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The index is ignored. Each item's lambdas capture their own match, so the
                // caller's callbacks learn which match was tapped.
                itemsIndexed(matchList) { _, match ->
                    SeasonTicketReleaseMatchItem(
                        match = match,
                        onReleaseSeatClick = { onReleaseSeatClick(match) },
                        onRecoverSeatClick = { onRecoverSeatClick(match) }
                    )
                }
            }

            // The message sits over the empty LazyColumn and is centred by the Box. When emptyText
            // is null, an empty list shows nothing at all.
            if (matchList.isEmpty() && emptyText != null) {
                Text(
                    text = emptyText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    textAlign = TextAlign.Center
                )
            }

        }
    }
}

@Preview
@Composable
fun SeasonTicketReleaseMatchListPreview() {
    val context = LocalContext.current
    val seasonTicketMatchesResponse = context.getJsonFromAssets(
        "season_ticket_matches.json",
        SeasonTicketMatchesResponse::class.java
    )
    // Null entries are dropped, and a missing asset gives an empty list. Because no emptyText is
    // passed, that case previews as a blank area.
    val matchList = seasonTicketMatchesResponse?.arrayMatches?.filterNotNull() ?: listOf()

    CBasketballTheme {
        SeasonTicketReleaseMatchList(
            matchList = matchList,
            onReleaseSeatClick = {},
            onRecoverSeatClick = {}
        )
    }
}
