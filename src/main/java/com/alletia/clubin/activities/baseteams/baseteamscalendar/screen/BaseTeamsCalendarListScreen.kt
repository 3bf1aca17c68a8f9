/*
 * Shows one competition's matches as a list grouped by month, with a competition picker,
 * swipe-to-refresh, an empty-state message and a top-bar button that opens the calendar feed as a
 * Google Calendar subscription. The screen keeps no state of its own: every value is a view model
 * LiveData observed as Compose state. User actions go back through view model calls (changeError,
 * changeExpanded, changeSelectedCompetition, requestBaseTeamsMatches), and the screen recomposes
 * when the view model publishes new values. The selected competition's matches are grouped into
 * months and laid out with sticky headers, then the list jumps to the index that
 * computeScrollPosition derives from those same groups.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.alletia.clubin.R
import com.alletia.clubin.activities.baseteams.baseteamscalendar.BaseTeamsCalendarRoute
import com.alletia.clubin.activities.baseteams.baseteamscalendar.view.BaseTeamMonthStickyHeader
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarListViewModel
import com.alletia.clubin.model.BaseTeamMatch
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.grayBasket
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballLottie
import com.alletia.clubin.view.CBasketballTopBar
import com.alletia.scomposecore.ui.component.noRippleClickable
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.toString
import java.net.URLEncoder

/**
 * stickyHeader below is an experimental foundation API, so the opt-in is needed for it to compile.
 * onAddEventToCalendar is not called here; it is only passed down to each match row. The back icon
 * can be swapped by passing a different drawable.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BaseTeamsCalendarListScreen(
    viewModel: BaseTeamsCalendarListViewModel,
    navController: NavController,
    onBackPressed: () -> Unit,
    onAddEventToCalendar: (BaseTeamMatch) -> Unit,
    @DrawableRes icon: Int = R.drawable.top_bar_back
) {
    // The initial values given to observeAsState are what the screen draws before the LiveData
    // first emits: not loading, no error, no competitions, no feed URL, no selection and a closed
    // menu.
    val initialLoading by viewModel.initialLoading.observeAsState(false)
    val loading by viewModel.loading.observeAsState(false)
    // A non-null error keeps the dialog on screen. Its hide callback passes null back to the view
    // model, so the dialog closes only once the view model publishes that null.
    val error by viewModel.error.observeAsState(null)
    // Despite its name, this list holds competitions. Each one carries its own arrayMatches, and
    // its size decides whether the picker can be opened.
    val competitionList by viewModel.list.observeAsState(listOf())
    // The feed URL decides whether the calendar button is shown at all. A null or blank value
    // hides it.
    val urlCalendar by viewModel.urlCalendar.observeAsState(null)
    val selectedCompetition by viewModel.selectedCompetition.observeAsState(null)
    // The dropdown's open state lives in the view model, not in remember, so every open or close
    // goes through changeExpanded.
    val selectedExpanded by viewModel.expanded.observeAsState(false)
    val context = LocalContext.current
    // LocalActivity.current may be null. In that case the calendar intent is not started and no
    // error is shown.
    val activity = LocalActivity.current

    error?.let {
        CBasketballDialog(message = it, hideDialog = { viewModel.changeError(null) })
    }

    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(BaseTeamsCalendarRoute.BaseTeamsCalendarList.resourceId),
                icon = icon,
                onBackPressed = onBackPressed,
                actions = {
                    if (urlCalendar != null && urlCalendar?.isNotBlank() == true) {
                        // The fallback to an empty string cannot apply here, because the enclosing
                        // check already requires a non-blank URL.
                        val webcalUrl = urlCalendar ?: ""
                        IconButton(
                            onClick = {
                                try {
                                    // Normalitza l'URL a https i l'obre com a subscripció de Google Calendar
                                    val httpsUrl = when {
                                        // Only webcal and plain http links are rewritten, so that
                                        // the value used as the subscription id starts with https.
                                        // Any other scheme is passed on unchanged.
                                        webcalUrl.startsWith("webcal://") -> webcalUrl.replace("webcal://", "https://")
                                        webcalUrl.startsWith("http://") -> webcalUrl.replace("http://", "https://")
                                        else -> webcalUrl
                                    }
                                    // A URL that is already a Google Calendar subscribe link is
                                    // used as it is. Otherwise the whole https URL is
                                    // form-encoded, with ':' becoming %3A and '/' becoming %2F,
                                    // and appended after cid=. Encoding it keeps its own query
                                    // characters from mixing with the outer link.
                                    val finalUrl = if (httpsUrl.startsWith("https://calendar.google.com/calendar/r?cid=")) {
                                        httpsUrl
                                    } else {
                                        "https://calendar.google.com/calendar/r?cid=${URLEncoder.encode(httpsUrl, "UTF-8")}"
                                    }
                                    // The BROWSABLE category limits the intent to activities that
                                    // accept links opened from a browser. Either the Calendar app
                                    // or a browser can then handle the link.
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)).apply {
                                        addCategory(Intent.CATEGORY_BROWSABLE)
                                    }
                                    // startActivity throws when no activity can handle the intent.
                                    // The catch below turns that, and any failure while building
                                    // the URL, into a log line and a generic error alert.
                                    activity?.startActivity(intent)
                                } catch (e: Exception) {
                                    Log.e("CalendarFragment", "Error en obrir l'enllaç de calendari: ${e.message}")
                                    // This alert uses the alertDialog extension with the
                                    // ClubinDialog style. It is separate from the view model's
                                    // error dialog, so it does not go through changeError.
                                    val errorMsg = context.getString(R.string.generic_datamanager_error)
                                    errorMsg.alertDialog(context, R.style.ClubinDialog)
                                }
                            },
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_calendar),
                                    contentDescription = null,
                                    tint = MaterialTheme.colors.grayBasket
                                )
                            }
                        )
                    }
                }
            )
        },
        content = {
            SwipeRefresh(
                state = rememberSwipeRefreshState(loading),
                onRefresh = { viewModel.requestBaseTeamsMatches(true) },
                modifier = Modifier.fillMaxSize(),
                indicator = { swipeRefreshState, _ ->
                    SwipeRefreshIndicator(
                        state = swipeRefreshState,
                        refreshTriggerDistance = 150.dp,
                        contentColor = MaterialTheme.colors.grayBasket
                    )
                },
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colors.grayBasket)
                            .padding(it),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // The picker header appears only when a competition is selected. With
                            // no selection the list below falls back to a single empty group.
                            selectedCompetition?.let { _selectedCompetition ->
                                Box(
                                    modifier = Modifier
                                        .padding(top = 20.dp, start = 20.dp, end = 20.dp)
                                        .fillMaxWidth(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // Tapping opens the menu only when there are at least two
                                    // competitions. With one competition there is nothing to
                                    // switch to, so the click is disabled. Because clickable comes
                                    // after padding in the chain, the tap area is the region
                                    // inside the 16dp padding.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(16.dp))
                                            .background(MaterialTheme.colors.secondary)
                                            .padding(16.dp)
                                            .clickable(
                                                enabled = competitionList.size > 1,
                                                onClick = {
                                                    viewModel.changeExpanded(true)
                                                }
                                            ),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        Text(
                                            modifier = Modifier.align(Alignment.Center),
                                            text = _selectedCompetition.strNameCompetition ?: "",
                                            color = MaterialTheme.colors.onSecondary,
                                            fontWeight = FontWeight.ExtraBold
                                        )
                                        // The open arrow follows the same more-than-one rule as
                                        // the click, so it appears only when the header can
                                        // actually be tapped.
                                        if (competitionList.size > 1) {
                                            Icon(
                                                modifier = Modifier.align(Alignment.CenterEnd),
                                                painter = painterResource(R.drawable.ic_open),
                                                contentDescription = null,
                                                tint = MaterialTheme.colors.onSecondary
                                            )
                                        }
                                    }
                                    // The menu anchors to the surrounding padded Box, so it opens
                                    // under the competition header and takes its width.
                                    DropdownMenu(
                                        expanded = selectedExpanded,
                                        onDismissRequest = { viewModel.changeExpanded(false) },
                                        modifier = Modifier
                                            .background(MaterialTheme.colors.secondary)
                                            .fillMaxWidth()
                                    ) {
                                        // Choosing an entry first closes the menu, then hands the
                                        // competition to the view model. The new
                                        // selectedCompetition then drives both the header text and
                                        // the match list.
                                        competitionList.forEach { item ->
                                            DropdownMenuItem(
                                                onClick = {
                                                    viewModel.changeExpanded(false)
                                                    viewModel.changeSelectedCompetition(item)
                                                },
                                                content = {
                                                    Text(
                                                        text = item.strNameCompetition ?: "",
                                                        color = MaterialTheme.colors.onSecondary,
                                                        fontWeight = FontWeight.Bold,
                                                        letterSpacing = 0.sp,
                                                        textAlign = TextAlign.Center
                                                    )
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                            // Línia divisòria
                            Spacer(
                                modifier = Modifier
                                    .height(20.dp)
                                    .fillMaxWidth()
                                    .zIndex(20f)
                                    .noRippleClickable(true) {}
                            )
                            // Matches are keyed by their date formatted as month and year. Matches
                            // with no date share the "" key. groupBy keeps keys in the order each
                            // one first appears in arrayMatches, so months follow the source order
                            // rather than the calendar. For example, matches dated March, January,
                            // March give March (two matches) first and January second.
                            val monthlyMatches = selectedCompetition?.arrayMatches?.groupBy {
                                it.date?.toString("MMMM yyyy") ?: ""
                            } ?: mapOf("" to listOf())
                            val lazyGridState = rememberLazyListState()
                            // This is recomputed on every recomposition from the grouped map. It
                            // is used only as the scroll target index below.
                            val scrollPosition = viewModel.computeScrollPosition(monthlyMatches)
                            LazyColumn(
                                modifier = Modifier
                                    .weight(1f)
                                    .zIndex(1f),
                                state = lazyGridState,
                                contentPadding = PaddingValues(bottom = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                // Each month adds one header followed by its matches, so lazy
                                // indices interleave. With groups of 2 and 3 matches the first
                                // header is 0, its matches are 1 and 2, the second header is 3,
                                // its matches are 4 to 6, and the footer spacer is 7.
                                monthlyMatches.forEach { matchesByMonth ->
                                    stickyHeader {
                                        BaseTeamMonthStickyHeader(title = matchesByMonth.key)
                                    }
                                    // Within a month, the newest match comes first. A match with a
                                    // null date counts as smallest and sinks to the end. Each row
                                    // gets the whole sorted month list plus its position instead
                                    // of the item itself, which is why the lambda ignores its item
                                    // argument.
                                    val sortedMatches = matchesByMonth.value.sortedByDescending { it.date }
                                    itemsIndexed(
                                        items = sortedMatches,
                                        itemContent = { index, _: BaseTeamMatch ->
                                            BaseTeamItemContent(
                                                items = sortedMatches,
                                                index = index,
                                                navController = navController,
                                                onAddEventToCalendar = onAddEventToCalendar
                                            )
                                        }
                                    )
                                }
                                // The trailing spacer adds the navigation-bar inset plus at least
                                // 100dp, so the last match can scroll clear of the system bar.
                                item {
                                    Spacer(
                                        Modifier
                                            .navigationBarsPadding()
                                            .heightIn(min = 100.dp)
                                            .fillMaxWidth()
                                    )
                                }
                            }
                            // Keyed on the index, this jumps without animation on first
                            // composition and again whenever the computed position changes.
                            // Recompositions that yield the same index do not scroll again.
                            LaunchedEffect(key1 = scrollPosition) {
                                lazyGridState.scrollToItem(scrollPosition)
                            }
                        }
                        // The message is shown only after the first load has finished and there
                        // are still no competitions. It is centred by the Box, over the empty
                        // column. The Lottie overlay after SwipeRefresh covers the content while
                        // that first load runs.
                        if (competitionList.isEmpty() && !initialLoading) {
                            Text(
                                text = stringResource(R.string.empty_match),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(20.dp),
                                color = MaterialTheme.colors.secondary,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            )
            AnimatedVisibility(
                visible = initialLoading,
                enter = fadeIn(),
                exit = fadeOut(),
                content = {
                    CBasketballLottie()
                }
            )
        }
    )
}

/**
 * The preview wraps an empty theme block only, so it renders a blank surface and none of the
 * screen.
 */
@Preview(showBackground = true)
@Composable
fun BaseTeamsCalendarListScreenPreview() {
    CBasketballTheme {

    }
}
