/*
 * Compose screen that lists a season ticket's matches so the user can release or recover their
 * seat for one of them. It reads all state from LiveData on SeasonTicketReleaseSeatViewModel and
 * reports user actions back through its change and action methods. A row tap stores the chosen
 * match in the view model, which brings up a confirmation dialog, and the dialog button then calls
 * releaseSeat or recoverSeat. The first load runs once on entry, and later reloads come from
 * pull-to-refresh. A preview fills the view model from a bundled JSON asset.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.alletia.clubin.R
import com.alletia.clubin.activities.membership.MembershipRoute
import com.alletia.clubin.activities.membership.dialog.SeasonTicketReleaseRecoverSeatDialog
import com.alletia.clubin.activities.membership.view.SeasonTicketReleaseMatchList
import com.alletia.clubin.activities.membership.viewmodel.SeasonTicketReleaseSeatViewModel
import com.alletia.clubin.datamanager.SeasonTicketMatchesResponse
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballLottie
import com.alletia.clubin.view.CBasketballTopBar
import com.alletia.skotlinextensions.getJsonFromAssets

@Composable
fun SeasonTicketReleaseSeatScreen(
    viewModel: SeasonTicketReleaseSeatViewModel,
    navController: NavController,
    onBackPressed: () -> Unit
) {
    // Three separate flags: loading swaps the whole body for an animation, fullScreenLoading
    // drives the pull-to-refresh indicator, and loadingRelease disables the dialog buttons while a
    // release or recover call runs.
    val loading = viewModel.loading.observeAsState(false)
    val fullScreenLoading = viewModel.fullScreenLoading.observeAsState(false)
    val loadingRelease = viewModel.loadingRelease.observeAsState(false)
    val emptyListMessage = stringResource(R.string.empty_match)
    val error = viewModel.error.observeAsState()
    val matchList = viewModel.matchList.observeAsState(initial = emptyList())
    val matchForRelease = viewModel.matchForRelease.observeAsState()
    val matchForRecover = viewModel.matchForRecover.observeAsState()

    // The dialog needs both a chosen match and a non-null selectedSeasonTicket, so nothing appears
    // if no ticket is selected. Null zone, seat or away team fall back to empty strings in the
    // text.
    matchForRelease.value?.let {
        viewModel.selectedSeasonTicket?.let { season ->
            SeasonTicketReleaseRecoverSeatDialog(
                onDismiss = { viewModel.changeMatchForRelease(null) },
                onClick = remember(viewModel, it) { { viewModel.releaseSeat(it) } },
                enabled = !loadingRelease.value,
                title = stringResource(id = R.string.season_ticket_release_dialog_title),
                description = stringResource(
                    id = R.string.season_ticket_release_dialog_description,
                    season.strZone ?: "",
                    season.strSeat ?: "",
                    it.strAway ?: ""
                )
            )
        }
    }

    // Mirrors the release dialog with its own state. Both dialogs are composed if both matches are
    // set, and they share the loadingRelease flag.
    matchForRecover.value?.let {
        viewModel.selectedSeasonTicket?.let { season ->
            SeasonTicketReleaseRecoverSeatDialog(
                onDismiss = { viewModel.changeMatchForRecover(null) },
                onClick = remember(viewModel, it) { { viewModel.recoverSeat(it) } },
                enabled = !loadingRelease.value,
                title = stringResource(id = R.string.season_ticket_recover_dialog_title),
                description = stringResource(
                    id = R.string.season_ticket_recover_dialog_description,
                    season.strZone ?: "",
                    season.strSeat ?: "",
                    it.strAway ?: ""
                )
            )
        }
    }

    // Dismissing sets the error to null, which removes the dialog on the next recomposition.
    error.value?.let { errorMessage ->
        CBasketballDialog(message = errorMessage, hideDialog = remember(viewModel) {
            { viewModel.changeError(null) }
        })
    }

    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(MembershipRoute.SeasonTicketReleaseSeat.resourceId),
                onBackPressed = onBackPressed
            )
        }, content = { padding ->
            if (loading.value) {
                // While loading is true, this animation replaces the whole SwipeRefresh, so the
                // list is not shown at all.
                CBasketballLottie()
            } else {
                SwipeRefresh(
                    state = rememberSwipeRefreshState(fullScreenLoading.value),
                    onRefresh = remember(viewModel) {
                        { viewModel.matchList() }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    indicator = { state, trigger ->
                        SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
                    }
                ) {
                    SeasonTicketReleaseMatchList(
                        matchList = matchList.value ?: emptyList(),
                        modifier = Modifier.fillMaxSize(),
                        emptyText = emptyListMessage,
                        onReleaseSeatClick = remember(viewModel) {
                            { match: SeasonTicketMatch -> viewModel.changeMatchForRelease(match) }
                        },
                        onRecoverSeatClick = remember(viewModel) {
                            { match: SeasonTicketMatch -> viewModel.changeMatchForRecover(match) }
                        }
                    )
                }
            }
        })

    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.matchList(true) }
}

@OptIn(ExperimentalAnimationApi::class)
@Preview
@Composable
fun SeasonTicketReleaseSeatScreenPreview() {
    // The preview builds the view model directly with an empty SavedStateHandle.
    val viewModel = SeasonTicketReleaseSeatViewModel(SavedStateHandle())
    val matchesResponse: SeasonTicketMatchesResponse? = LocalContext.current.getJsonFromAssets(
        "season_ticket_matches.json",
        SeasonTicketMatchesResponse::class.java
    )
    // Null entries are dropped, and if the asset helper returns null the list is empty.
    viewModel.changeMatchList(matchesResponse?.arrayMatches?.filterNotNull()?.toMutableList() ?: mutableListOf())
    CBasketballTheme {
        SeasonTicketReleaseSeatScreen(
            viewModel = viewModel,
            navController = rememberAnimatedNavController(),
            onBackPressed = {}
        )
    }
}
