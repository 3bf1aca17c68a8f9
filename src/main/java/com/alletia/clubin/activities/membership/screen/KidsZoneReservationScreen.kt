/*
 * Shows a list of kids-zone matches with pull-to-refresh, plus dialogs to reserve a match, confirm
 * cancelling one and show errors. Every piece of screen state is read from the view model's
 * LiveData as Compose state, and user actions only call the view model's setters or actions. Each
 * dialog is shown while its backing value is non-null, so closing a dialog means setting that
 * value back to null. The preview builds a view model from an empty SavedStateHandle and fills the
 * list from JSON assets.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.alletia.clubin.activities.membership.dialog.KidsMatchReservationDialog
import com.alletia.clubin.activities.membership.view.MembershipKidsMatchList
import com.alletia.clubin.activities.membership.viewmodel.KidsZoneReservationViewModel
import com.alletia.clubin.datamanager.AffiliatesResponse
import com.alletia.clubin.datamanager.KidsZoneMatchListResponse
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballTopBar
import com.alletia.skotlinextensions.getJsonFromAssets

@Deprecated(message = "No es fa servir actualment")
@Composable
fun KidsZoneReservationScreen(
    viewModel: KidsZoneReservationViewModel,
    navController: NavController,
    onReadConsentClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Each LiveData gets an initial value so the first composition has usable state before the
    // view model emits: flags start false, the list starts empty and the amount text starts empty.
    val loading by viewModel.loading.observeAsState(initial = false)
    val loadingReservation by viewModel.loadingReservation.observeAsState(initial = false)
    val displayError by viewModel.displayError.observeAsState(initial = null)
    val error by viewModel.error.observeAsState(initial = null)
    val kidsMatchList by viewModel.kidsMatchList.observeAsState(initial = listOf())
    val kidsMatchForDelete by viewModel.kidsMatchForDelete.observeAsState(initial = null)
    val kidsMatchForReservation by viewModel.kidsMatchForReservation.observeAsState(initial = null)
    val amountText by viewModel.amountText.observeAsState(initial = "")
    val consentChecked by viewModel.consentChecked.observeAsState(initial = false)

    // The cancel confirmation stays up while a match is selected for deletion. Hiding it clears
    // the selection, and confirming passes the selected match to kidsZoneMatchCancel.
    kidsMatchForDelete?.let {
        CBasketballDialog(
            title = stringResource(R.string.membership_kids_zone_reservation_cancel_title),
            message = stringResource(R.string.membership_kids_zone_reservation_cancel_description),
            hideDialog = { viewModel.changeKidsMatchForDelete(null) },
            onPositiveClick = { viewModel.kidsZoneMatchCancel(it) },
        )
    }

    // Dismissing clears three values together: the selected match, the amount text and the consent
    // flag. Reopening the dialog for another match therefore starts with an empty amount and
    // unchecked consent. The dialog's spinner follows loadingReservation, which is separate from
    // the list's loading flag.
    kidsMatchForReservation?.let {
        KidsMatchReservationDialog(
            onClick = { viewModel.kidsZoneMatchReservation(it) },
            consentChecked = consentChecked,
            onConsentCheck = { viewModel.changeConsentChecked(it) },
            onDismiss = {
                viewModel.changeKidsMatchForReservation(null)
                viewModel.changeAmountText("")
                viewModel.changeConsentChecked(false)
            },
            text = amountText,
            onTextChanged = { viewModel.changeAmountText(it) },
            onReadConsentClick = onReadConsentClick,
            loading = loadingReservation
        )
    }

    // The generic error dialog is driven by error, not by displayError, which goes to the list
    // instead. Closing the dialog resets error to null.
    error?.let {
        CBasketballDialog(message = it, hideDialog = { viewModel.changeError(null) })
    }

    // The top bar title comes from the string resource tied to the KidsZoneReservation route.
    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(id = MembershipRoute.KidsZoneReservation.resourceId),
                onBackPressed = onBackPressed,
            )
        }
    ) { paddingValues ->

        val swipeState = rememberSwipeRefreshState(loading)

        // The refresh indicator follows the view model's loading flag, and pulling down calls
        // kidsZoneMatchList to reload. The Scaffold padding keeps the content below the top bar.
        SwipeRefresh(
            state = swipeState,
            onRefresh = { viewModel.kidsZoneMatchList() },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            indicator = { state, refreshTrigger ->
                SwipeRefreshIndicator(
                    state = state,
                    refreshTriggerDistance = refreshTrigger,
                    contentColor = Color.DarkGray
                )
            },
        ) {
            // Taps on a row only record which match was chosen. The actual reservation or
            // cancellation starts from the dialogs above.
            MembershipKidsMatchList(
                data = kidsMatchList,
                modifier = Modifier.fillMaxSize(),
                displayError = displayError,
                onReservationClick = { viewModel.changeKidsMatchForReservation(it) },
                onDeleteClick = { viewModel.changeKidsMatchForDelete(it) },
            )
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Preview
@Composable
fun KidsZoneReservationScreenPreview() {
    // The preview creates the view model directly, with an empty SavedStateHandle, instead of
    // taking it from a navigation graph.
    val model = KidsZoneReservationViewModel(savedStateHandle = SavedStateHandle())

    LocalContext.current?.let {
        it.getJsonFromAssets("affiliates_response.json", AffiliatesResponse::class.java)
            ?.arrayAffiliates
            ?.firstOrNull()
    }

    // If the context is missing or the asset cannot be read into a response, the fallback is an
    // empty list, so the preview still renders.
    model.changeKidsMatchList(
        LocalContext.current?.let {
            it.getJsonFromAssets(
                "kidsZoneMatchList_response.json",
                KidsZoneMatchListResponse::class.java
            )
                ?.arrayMatches
        } ?: listOf()
    )

    // The screen is wrapped in the app theme, with no-op back and consent callbacks.
    CBasketballTheme() {
        val controller = rememberAnimatedNavController()
        KidsZoneReservationScreen(
            viewModel = model,
            navController = controller,
            onBackPressed = { },
            onReadConsentClick = { },
        )
    }
}
