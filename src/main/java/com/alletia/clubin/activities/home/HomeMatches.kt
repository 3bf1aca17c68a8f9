/*
 * Shows a swipeable carousel of upcoming matches over a background image, where each card holds
 * team logos, date, venue, a countdown that ticks every second and a ticket button. HomeMatches
 * feeds each page of a near-endless pager to HomeMatchCard, which builds its labels with
 * CountdownItem and its action with BuyTicketsButton. Three effects share flags: a manual swipe
 * turns auto-advance off and stamps the time, a second effect turns it back on after 20 seconds
 * with no new swipe, and a third moves forward one page every 5 seconds while it is on. The ticket
 * button opens ClubinWebviewActivity with a JSON web view config and a URL that depends on whether
 * the match is at home.
 */
package com.alletia.clubin.activities.home

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.helpers.parseAsColor
import com.alletia.clubin.helpers.toComposeColor
import com.alletia.clubin.model.Match
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.getTimeParts
import com.alletia.skotlinextensions.nullIf
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString

/**
 * Milliseconds between automatic page advances, so 5 seconds.
 */
const val AUTO_SCROLL_DELAY = 5000L
/**
 * Milliseconds the carousel stays still after the start of the latest manual swipe before
 * auto-advance resumes, so 20 seconds.
 */
const val MANUAL_SCROLL_WAIT_TIME = 20000L

@Composable
fun HomeMatches(matches: List<Match>, modifier: Modifier = Modifier) {
    // With no matches nothing is composed, which also keeps the later page % matches.size from
    // dividing by zero.
    if (matches.isEmpty()) return

    // The pager reports Int.MAX_VALUE pages and starts in the middle, so the user can swipe either
    // way for a very long time; each page number is folded back onto the list with a modulo.
    val pagerState = rememberPagerState(
        initialPage = Int.MAX_VALUE / 2,
        pageCount = { Int.MAX_VALUE },
    )
    // Set by a manual swipe and cleared once the wait has passed; the auto-scroll loop skips its
    // step while it is set.
    var isUserScrolling by remember { mutableStateOf(false) }
    // Raised only around the animated step of the auto-scroll loop, so the scroll that step causes
    // is not taken for a user swipe.
    var isAutoScrolling by remember { mutableStateOf(false) }
    // Drives the auto-scroll loop: that effect is keyed on this flag, so each change cancels the
    // loop and starts it again.
    var autoScrollEnabled by remember { mutableStateOf(true) }
    // Time the latest manual swipe started, in epoch millis; 0 means no manual swipe has happened
    // yet.
    var lastUserInteractionTime by remember { mutableLongStateOf(0L) }

    // Detecta si l'usuari està fent scroll manual
    androidx.compose.runtime.LaunchedEffect(pagerState.isScrollInProgress) {
        // Runs on every change of isScrollInProgress, but acts only when a scroll starts and
        // isAutoScrolling is false. A scroll started by the loop below therefore leaves
        // auto-scroll on.
        if (pagerState.isScrollInProgress && !isAutoScrolling) {
            isUserScrolling = true
            autoScrollEnabled = false
            lastUserInteractionTime = System.currentTimeMillis()
        }
    }

    // Reactiva l'auto-scroll després de 20 segons d'inactivitat en manual
    androidx.compose.runtime.LaunchedEffect(lastUserInteractionTime) {
        // Keyed on the timestamp, so a new manual swipe cancels a pending wait and starts a fresh
        // 20 seconds. The initial 0 is skipped so nothing waits before the first swipe.
        if (lastUserInteractionTime > 0) {
            kotlinx.coroutines.delay(MANUAL_SCROLL_WAIT_TIME)
            // Checked again after the delay so that auto-scroll only returns once the full wait
            // has passed since the latest swipe start.
            if (System.currentTimeMillis() - lastUserInteractionTime >= MANUAL_SCROLL_WAIT_TIME) {
                isUserScrolling = false
                autoScrollEnabled = true
            }
        }
    }

    // Auto-scroll system
    androidx.compose.runtime.LaunchedEffect(autoScrollEnabled, matches.size) {
        // A single match needs no rotation, so no loop is started.
        if (matches.size <= 1) return@LaunchedEffect

        // This loop also ends when the flag turns false mid-delay: the key change cancels the
        // effect, and the check below stops a step that would follow a late flag change.
        while (autoScrollEnabled) {
            kotlinx.coroutines.delay(AUTO_SCROLL_DELAY)

            // Només fes auto-scroll si no està scrollant manualment
            if (autoScrollEnabled && !isUserScrolling && !pagerState.isScrollInProgress) {
                // Moves one page forward from the current page in an animation of 1100 ms. Since
                // the page count is Int.MAX_VALUE, the next page always exists in practice.
                try {
                    isAutoScrolling = true
                    pagerState.animateScrollToPage(
                        page = pagerState.currentPage + 1,
                        animationSpec = androidx.compose.animation.core.tween(
                            durationMillis = 1100,
                            easing = androidx.compose.animation.core.FastOutSlowInEasing,
                        )
                    )
                } catch (e: Exception) {
                    // Ignora els errors de l'animació
                } finally {
                    // Cleared in finally so that a failed or interrupted animation does not leave
                    // later manual scrolls looking like automatic ones.
                    isAutoScrolling = false
                }
            }
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Full-size background drawn first so the pager cards and the indicators sit on top of it.
        AsyncImage(
            model = R.drawable.fotobackground_homeapp_alta,
            contentDescription = "Match background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // For example, with 3 matches the start page Int.MAX_VALUE / 2 = 1073741823 gives
        // 1073741823 % 3 = 0, the first match. With 2 matches the same page gives 1, so the start
        // is not always the first match.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            val actualIndex = page % matches.size

            // hasMultiple lets the card reserve room at the bottom for the indicator row drawn by
            // the enclosing Box.
            HomeMatchCard(
                match = matches[actualIndex],
                modifier = Modifier.fillMaxSize(),
                hasMultiple = matches.size > 1,
            )
        }

        // Page indicators (només si hi ha més d'una targeta)
        if (matches.size > 1) {
            // Bottom-centered row with 16 dp padding and 8 dp dots, so it takes the lowest 24 dp
            // of the carousel.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                verticalAlignment = androidx.compose.ui.Alignment.Top
            ) {
                // One dot per match. The dot whose index equals the current pager page modulo the
                // list size is highlighted, the same fold used to choose the card.
                repeat(matches.size) { index ->
                    val actualPage = pagerState.currentPage % matches.size
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(
                                if (index == actualPage) {
                                    colorResource(id = R.color.primary_basket)
                                } else {
                                    androidx.compose.ui.graphics.Color(0xFFCCCCCC)
                                }
                            )
                    )
                }
            }
        }
    }
}

@Composable
fun HomeMatchCard(match: Match, modifier: Modifier = Modifier, hasMultiple: Boolean = false) {
    // The context is used below for the default tag color and for plural string resources.
    val context = androidx.compose.ui.platform.LocalContext.current

    // Parsem la data del partit.
    val matchDate = remember(match.date) {
        // Parsed with the pattern year, month, day, hour, minute, so 202405181930 means 18 May
        // 2024 at 19:30. The result can be null, and every later use allows for that.
        match.date.toDate("yyyyMMddHHmm")
    }

    // Millis del partit, o -1 si no hi ha data.
    val matchTimeMs = remember(matchDate) { matchDate?.time ?: -1L }

    // A missing gender name becomes empty, and the tag below is then skipped.
    val genderName = remember(match.genderName) {
        match.genderName ?: ""
    }

    // Color de l'etiqueta de gènere del partit, amb el color principal per defecte
    val genderTagColor = remember(match.genderColor) {
        // The primary basket color serves twice: as the fallback inside parseAsColor, and when
        // genderColor itself is null. The remember is keyed only on genderColor.
        match.genderColor?.parseAsColor(
            defaultColor = context.toComposeColor(R.color.primary_basket)
        ) ?: context.toComposeColor(R.color.primary_basket)
    }

    // Actualitza el temps cada segon
    var currentTime by remember { mutableLongStateOf(System.currentTimeMillis()) }

    // Ticks once a second for as long as the card stays composed; each new currentTime recomputes
    // timeParts below.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        while (true) {
            kotlinx.coroutines.delay(1000)
            currentTime = System.currentTimeMillis()
        }
    }

    // Temps restant fins al partit; es recalcula quan canvia l'hora actual o la del partit.
    val timeParts = remember(currentTime, matchTimeMs) {
        // A missing date gives -1, which is never greater than the current time, so unknown and
        // past dates both give null and the zero countdown.
        if (matchTimeMs > currentTime) {
            (matchTimeMs - currentTime).getTimeParts()
        } else {
            null
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content of the match card
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed top offset; the logo slot below keeps 50 dp even without a logo, so the teams
            // row stays at the same height on every card.
            Spacer(modifier = Modifier.height(40.dp))

            // Competition Logo
            val logoUrl = match.urlImgCompetition
            if (logoUrl != null) {
                // 50 dp competition logo, scaled to fit without cropping.
                AsyncImage(
                    model = logoUrl,
                    contentDescription = "Competition Logo",
                    modifier = Modifier
                        .size(50.dp)
                        .height(50.dp),
                    contentScale = ContentScale.Fit,
                )
            } else {
                // Keeps the same 50 dp height as the logo when the competition has no image URL.
                Spacer(modifier = Modifier.height(50.dp))
            }

            // Gap between the competition logo slot and the teams row.
            Spacer(modifier = Modifier.height(20.dp))

            // Logos i horari
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                contentAlignment = Alignment.Center
            ) {
                // The two 70 dp team logos and the 152 dp details column are spread evenly across
                // the full width.
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Home Team Logo
                    AsyncImage(
                        model = match.homeTeamUrlThumb,
                        contentDescription = "Home Team Logo",
                        modifier = Modifier
                            .size(70.dp)
                            .height(70.dp),
                        contentScale = ContentScale.Fit,
                    )

                    // Match Details (Date, Time, Location) - amb amplada i alçada fixes, centrades
                    Column(
                        modifier = Modifier
                            .width(152.dp)
                            .height(80.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Weekday, day and short month, in upper case, formatted from the parsed
                        // date.
                        Text(
                            text = matchDate.toString("EEE dd / MMM")
                                .uppercase(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.cardTextColor),
                            textAlign = TextAlign.Center,
                        )

                        // Small gap between the date line and the kick-off time.
                        Spacer(modifier = Modifier.height(2.dp))

                        // Hora del partit, o el text de pendent si és 00:00
                        Text(
                            text = matchDate.toString("HH:mm").nullIf("00:00")
                                ?: stringResource(id = R.string.pending_time),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.cardTextColor),
                            textAlign = TextAlign.Center,
                        )

                        // Small gap between the kick-off time and the venue line.
                        Spacer(modifier = Modifier.height(2.dp))

                        // A blank venue shows nothing; a long one wraps to at most two lines
                        // inside the 152 dp column.
                        if (match.place.isNotBlank()) {
                            Text(
                                text = match.place.uppercase(),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = R.color.cardTextColor),
                                textAlign = TextAlign.Center,
                                maxLines = 2,
                            )
                        }
                    }

                    // Away Team Logo
                    AsyncImage(
                        model = match.awayTeamUrlThumb,
                        contentDescription = "Away Team Logo",
                        modifier = Modifier
                            .size(70.dp)
                            .height(70.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }

            // The tag takes its fill from genderTagColor and has a white border and white text.
            if (genderName.isNotEmpty()) {
                Text(
                    text = genderName,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(genderTagColor)
                        .border(1.dp, Color.White, RoundedCornerShape(6.dp))
                        .padding(horizontal = 30.dp, vertical = 6.dp),
                )
            }

            // The weight spacer pushes the reserved space below to the bottom of the card.
            Spacer(modifier = Modifier.then(Modifier.weight(1f)))

            // Espai reservat per al contingut inferior
            Spacer(modifier = Modifier.height(if (hasMultiple) 60.dp else 16.dp))
        }

        // Contingut inferior encastat sobre la imatge de fons
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = if (hasMultiple) 36.dp else 16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // This bottom column is drawn over the card content, aligned to the bottom start.
            Text(
                text = stringResource(R.string.home_next_match).uppercase(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White,
            )

            // Gap between the upcoming-match heading and the countdown row.
            Spacer(modifier = Modifier.height(8.dp))

            // Countdown on the left and ticket button on the right, with a weight spacer pushing
            // them apart.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Countdown a l'esquerra
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Mostra el temps restant si la data és futura
                    if (timeParts != null) {
                        // The days, hours, minutes and seconds values are padded to at least two
                        // digits: 5 becomes 05, while a three-digit day count such as 123 is left
                        // as is. Each number also picks its plural label.
                        val resources = context.resources

                        CountdownItem(
                            value = timeParts.days.toString().padStart(2, '0'),
                            label = resources.getQuantityString(R.plurals.countdown_days, timeParts.days.toInt()),
                            modifier = Modifier.padding(end = 12.dp),
                        )
                        CountdownItem(
                            value = timeParts.hours.toString().padStart(2, '0'),
                            label = resources.getQuantityString(R.plurals.countdown_hours, timeParts.hours.toInt()),
                            modifier = Modifier.padding(end = 12.dp),
                        )
                        CountdownItem(
                            value = timeParts.minutes.toString().padStart(2, '0'),
                            label = resources.getQuantityString(
                                R.plurals.countdown_minutes,
                                timeParts.minutes.toInt()
                            ),
                            modifier = Modifier.padding(end = 12.dp),
                        )
                        CountdownItem(
                            value = timeParts.seconds.toString().padStart(2, '0'),
                            label = resources.getQuantityString(
                                R.plurals.countdown_seconds,
                                timeParts.seconds.toInt()
                            ),
                        )
                    }

                    // Mostra zeros si la data és passada o no es coneix
                    if (timeParts == null) {
                        // Past or unknown dates show four 00 fields, each with the plural label
                        // for a quantity of 0.
                        val resources = context.resources
                        CountdownItem(
                            value = "00",
                            label = resources.getQuantityString(R.plurals.countdown_days, 0),
                            modifier = Modifier.padding(end = 12.dp),
                        )
                        CountdownItem(
                            value = "00",
                            label = resources.getQuantityString(R.plurals.countdown_hours, 0),
                            modifier = Modifier.padding(end = 12.dp),
                        )
                        CountdownItem(
                            value = "00",
                            label = resources.getQuantityString(R.plurals.countdown_minutes, 0),
                            modifier = Modifier.padding(end = 12.dp),
                        )
                        CountdownItem(
                            value = "00",
                            label = resources.getQuantityString(R.plurals.countdown_seconds, 0),
                        )
                    }
                }

                // The weight spacer pushes the ticket button to the right end of the row.
                Spacer(modifier = Modifier.then(Modifier.weight(1f)))

                // Botó de compra d'entrades
                BuyTicketsButton(
                    match = match,
                    modifier = Modifier.widthIn(min = 120.dp, max = 200.dp),
                )
            }
        }
    }
}

/**
 * Shows one countdown unit: the number in bold at least 30 dp wide, so the digits keep their
 * width, and a small upper-case label under it.
 */
@Composable
fun CountdownItem(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
) {
    // Column that stacks the number above its label, both centered.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Number of the countdown unit, in bold white.
        Text(
            text = value,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
            textAlign = TextAlign.Center,
            modifier = Modifier.widthIn(min = 30.dp),
        )

        // Upper-case label under the number.
        Text(
            text = label.uppercase(),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun BuyTicketsButton(match: Match, modifier: Modifier = Modifier) {
    // The activity from the composition, used for the config colors, strings and launching the web
    // view.
    val activity = androidx.activity.compose.LocalActivity.current
    // Built once per composition and placed before any early return, so it runs on every pass
    // whatever branch follows. The cast requires the host to be MainActivity, or it throws
    // ClassCastException.
    val buyTicketsConfig = remember {
        SWebViewFragment.Config(activity as MainActivity).apply {
            bgCol = ContextCompat.getColor(activity, R.color.teams_background)
            statusbarColor = ContextCompat.getColor(activity, R.color.teams_background)
            backRes = R.drawable.menu_inici_big_secondary
            showUrl = false
            title = ""
            showMenu = false
        }
    }

    // Logged-out users get no button at all, whatever the match.
    val isLoggedIn = ClubinPreferences.isLoggedIn
    if (!isLoggedIn) return

    // Only an explicit true counts as a home match; null and false both take the season-ticket
    // branch.
    if (match.isHomeMatch == true) {
        // A null ticketing URL becomes empty, which hides the button below.
        val urlTicketing = match.strUrlTicketing ?: ""

        // Sense URL de venda no es mostra el botó
        val hasUrl = urlTicketing.isNotEmpty()
        // Without a sales URL the button is not shown.
        if (!hasUrl) return

        // Text del partit, o el text per defecte
        val buttonText = match.strTextTicketButton?.uppercase()
            ?: activity?.getString(R.string.home_buy_tickets)?.uppercase() ?: ""

        // Opens the web view with the config serialized as JSON under "config" and the match
        // ticketing URL under "webview_url". A negative request code makes startActivityForResult
        // act like startActivity, with no result sent back.
        Button(
            onClick = {
                activity?.startActivityForResult(
                    Intent(activity, ClubinWebviewActivity::class.java).apply {
                        // Serialized config handed to the web view activity.
                        putJson("config", buyTicketsConfig)
                        // Ticketing URL of this match.
                        putExtra("webview_url", urlTicketing)
                    },
                    -1
                )
            },
            modifier = modifier.height(40.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.primary_basket)
            )
        ) {
            // Upper-case text taken from the match, or else the default buy-tickets text.
            Text(
                text = buttonText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }

    } else {
        //SI el partit NO és local
        val ticketsPromotion = ClubinPreferences.user.arraySeasonTickets ?: arrayListOf()

        // No mostres el botó si no hi ha abonaments disponibles
        if (ticketsPromotion.isEmpty()) return

        // Opens the same web view, but the URL is the app's season-ticket base URL with the user
        // id appended directly, with no separator added.
        Button(
            onClick = {
                val mainActivity = activity as MainActivity

                val url = mainActivity.getString(R.string.home_buy_tickets_url) + ClubinPreferences.user.id
                mainActivity.startActivityForResult(
                    Intent(mainActivity, ClubinWebviewActivity::class.java).apply {
                        // Same serialized config as in the home-match branch.
                        putJson("config", buyTicketsConfig)
                        // Season-ticket URL built from the base URL and the user id.
                        putExtra("webview_url", url)
                    },
                    -1
                )
            },
            modifier = modifier.height(40.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.primary_basket)
            )
        ) {
            // This branch always shows the default buy-tickets text, upper-cased, and an empty
            // label if no activity is available.
            val buyTicketText = activity?.getString(R.string.home_buy_tickets)?.uppercase() ?: ""
            // Same white bold 11 sp style as the home-match button.
            Text(
                text = buyTicketText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }
    }
}
