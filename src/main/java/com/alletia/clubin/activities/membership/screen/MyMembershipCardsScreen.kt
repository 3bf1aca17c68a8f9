/*
 * Collects the view model's uiState and draws everything from it: each dialog shows while its flag
 * is true or its field is non-null, and both card pagers read their lists from it. Every click,
 * text change and dismissal goes back as a MyMembershipEvents through one remembered onEvent. That
 * function also hands the view model the NavController and the caller's callbacks, so the screen
 * never changes its own state. The dialogs are declared before the Scaffold and do not exclude one
 * another; which ones show depends only on the flags the view model sets.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.alletia.clubin.R
import com.alletia.clubin.activities.membership.MembershipRoute
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.activities.membership.dialog.AffiliateLinkDialog
import com.alletia.clubin.activities.membership.dialog.QrDialog
import com.alletia.clubin.activities.membership.dialog.SeasonTicketCodeDialog
import com.alletia.clubin.activities.membership.dialog.SeasonTicketLinkDialog
import com.alletia.clubin.activities.membership.view.AffiliateCardPager
import com.alletia.clubin.activities.membership.view.SeasonTicketCardPager
import com.alletia.clubin.activities.membership.viewmodel.MyMembershipCardsViewModel
import com.alletia.clubin.activities.membership.viewmodel.MyMembershipEvents
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballTopBar

/**
 * The user's season-ticket cards: a pager of cards with their QR codes and a last page to link
 * another ticket (id card, then the code sent by SMS); unlink from the top bar, release a seat
 * from the card. Below them the user's affiliate cards: a tap opens the affiliate's detail, the
 * last page links another one by its code. Every action goes to the view model as a
 * MyMembershipEvents. Opened for one ticket (seasonTicketId, from the home's card), it opens that
 * ticket's detail once the cards hold it.
 */
@Composable
fun MyMembershipCardsScreen(
    viewModel: MyMembershipCardsViewModel,
    navController: NavController,
    onBackPressed: () -> Unit,
    onInfoClick: () -> Unit,
    onTransferSeatClick: (AffiliateSeasonTicket) -> Unit,
    seasonTicketId: Int = -1,
) {
    // collectAsState with no initial value works on a StateFlow, so each new uiState value
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on viewModel and navController only. onBackPressed, onInfoClick and
    // onTransferSeatClick are captured from the composition that built the lambda, and a different
    // lambda passed in later is not used until one of the keys changes.
    val onEvent: (MyMembershipEvents) -> Unit = remember(viewModel, navController) {
        { event -> viewModel.onEvent(event, navController, onBackPressed, onInfoClick, onTransferSeatClick) }
    }
    // The pager calls this in each composition of the page shown, again and again: one callback
    // for good (a new one would recompose the pages), and the selection changes only when the
    // ticket shown does (the state keeps an equal value).
    val onSeasonTicketSelected: (AffiliateSeasonTicket) -> Unit = remember(onEvent) {
        { onEvent(MyMembershipEvents.OnSeasonTicketSelected(it)) }
    }

    // The ticket asked for opens once; back from its detail, the cards stay.
    var openSeasonTicketId by rememberSaveable { mutableIntStateOf(seasonTicketId) }
    // Reruns each time the affiliates list changes, so a ticket missing from the first, empty
    // state is still found when the loaded list arrives. Example: opened with seasonTicketId 42,
    // the effect finds nothing at first; once the load brings a ticket with id 42, it stores that
    // ticket and navigates.
    LaunchedEffect(uiState.affiliates) {
        uiState.affiliates.find { it.id == openSeasonTicketId }?.let {
            // Cleared before navigating; as a saveable value it stays -1 when the screen is
            // composed again, so the next list change does not navigate a second time.
            openSeasonTicketId = -1
            // The detail screen takes its ticket from the shared holder, so it has to be set
            // before the route is opened.
            MyMembershipRepository.selectedSeasonTicket = it
            navController.navigate(MembershipRoute.SeasonTicketDetail.route)
        }
    }

    // The dialog stays until the view model clears uiState.error in answer to OnErrorDismiss.
    uiState.error?.let { error ->
        CBasketballDialog(message = error, hideDialog = { onEvent(MyMembershipEvents.OnErrorDismiss) })
    }

    // The state holds an Android Bitmap, which is wrapped as an ImageBitmap for Compose each time
    // the dialog is composed.
    uiState.seasonTicketQrForDialog?.let { qr ->
        QrDialog(imageBitmap = qr.asImageBitmap(), onDismiss = { onEvent(MyMembershipEvents.OnQrDismiss) })
    }

    if (uiState.seasonTicketDialog) {
        // The field is controlled: it shows uiState.seasonTicketId, and each keystroke goes out as
        // OnSeasonTicketAddIdChange, so typed text appears only after the view model writes it
        // back into the state.
        SeasonTicketLinkDialog(
            text = uiState.seasonTicketId,
            onDismiss = { onEvent(MyMembershipEvents.OnSeasonTicketAddDismissClick) },
            onTextChanged = { onEvent(MyMembershipEvents.OnSeasonTicketAddIdChange(it)) },
            onClick = { onEvent(MyMembershipEvents.OnSeasonTicketAddLinkClick) },
            enabled = uiState.seasonTicketLoading,
        )
    }

    if (uiState.seasonTicketCodeDialog) {
        // Second step of linking a ticket. The label comes from the state, as does the code typed,
        // and the field uses the same write-back round trip.
        SeasonTicketCodeDialog(
            label = uiState.seasonTicketCodeLabel,
            text = uiState.seasonTicketCode,
            onDismiss = { onEvent(MyMembershipEvents.OnSeasonTicketCodeDialogDismiss) },
            onTextChanged = { onEvent(MyMembershipEvents.OnSeasonTicketCodeChange(it)) },
            onClick = { onEvent(MyMembershipEvents.OnSeasonTicketCodeLinkClick) },
            enabled = uiState.seasonTicketCodeLoading,
        )
    }

    if (uiState.affiliateDialog) {
        // Same controlled-field pattern for linking an affiliate by its code, with
        // uiState.affiliateCode as the only source of the text.
        AffiliateLinkDialog(
            text = uiState.affiliateCode,
            onDismiss = { onEvent(MyMembershipEvents.OnAffiliateAddDismissClick) },
            onTextChanged = { onEvent(MyMembershipEvents.OnAffiliateCodeChange(it)) },
            onClick = { onEvent(MyMembershipEvents.OnAffiliateLinkClick) },
            enabled = uiState.affiliateLoading,
        )
    }

    // hideDialog does nothing, so only the two buttons' events can make the view model lower
    // unlinkDialog; until then the dialog stays on screen.
    if (uiState.unlinkDialog) {
        // The view model closes the dialog: at once on "no", after the server's answer on "yes".
        CBasketballDialog(
            message = stringResource(R.string.tickets_unlink_dialog_description),
            hideDialog = { },
            title = stringResource(R.string.tickets_unlink_button),
            showNegative = true,
            onNegativeClick = { onEvent(MyMembershipEvents.OnUnlinkDismissClick) },
            onPositiveClick = { onEvent(MyMembershipEvents.OnUnlinkConfirmClick) },
        )
    }

    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(MembershipRoute.MyMembershipCards.resourceId),
                onBackPressed = { onEvent(MyMembershipEvents.OnBackClick) },
                actions = {
                    IconButton(onClick = { onEvent(MyMembershipEvents.OnInfoClick) }) {
                        Icon(
                            painter = painterResource(R.drawable.icon_info),
                            contentDescription = null,
                            tint = MaterialTheme.colors.secondary,
                        )
                    }
                    uiState.selectedAffiliate?.let { seasonTicket ->
                        IconButton(onClick = { onEvent(MyMembershipEvents.OnUnlinkClick(seasonTicket)) }) {
                            // Shown only while the state has a selected ticket, which the pager
                            // sets through onSeasonTicketSelected. It sends the same unlink event
                            // as a card's own unlink action.
                            Icon(
                                painter = painterResource(R.drawable.eliminar_blanc),
                                contentDescription = null,
                                tint = MaterialTheme.colors.secondary,
                            )
                        }
                    }
                },
            )
        },
    ) { padding ->
        SwipeRefresh(
            state = rememberSwipeRefreshState(uiState.loading),
            onRefresh = { onEvent(MyMembershipEvents.OnRefresh) },
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            indicator = { state, refreshTriggerDistance ->
                SwipeRefreshIndicator(
                    state = state,
                    refreshTriggerDistance = refreshTriggerDistance,
                    scale = true,
                    contentColor = MaterialTheme.colors.primary,
                )
            },
        ) {
            // SwipeRefresh reacts to nested scrolling, so this verticalScroll is what lets a pull
            // start a refresh even when the cards fit on screen. The indicator follows
            // uiState.loading through the swipe-refresh state.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 20.dp),
            ) {
                // shouldResetPager goes into the pager and the pager answers with OnPagerReset.
                // Resetting the pager position is therefore a round trip through the view model,
                // not local state.
                SeasonTicketCardPager(
                    seasonTicketList = uiState.affiliates,
                    modifier = Modifier.fillMaxWidth(),
                    shouldResetPager = uiState.shouldResetPager,
                    onQrClick = { onEvent(MyMembershipEvents.OnQrClick(it)) },
                    onAddClick = { onEvent(MyMembershipEvents.OnSeasonTicketAddClick) },
                    onUnlinkClick = { onEvent(MyMembershipEvents.OnUnlinkClick(it)) },
                    onReleaseSeatClick = { onEvent(MyMembershipEvents.OnReleaseSeatClick(it)) },
                    onTransferSeatClick = { onEvent(MyMembershipEvents.OnTransferSeatClick(it)) },
                    onSeasonTicketSelected = onSeasonTicketSelected,
                    onPagerReset = { onEvent(MyMembershipEvents.OnPagerReset) },
                )
                Spacer(Modifier.height(30.dp))
                // This pager reads affiliateList, a list kept apart from affiliates, which holds
                // the season tickets shown above.
                AffiliateCardPager(
                    affiliateList = uiState.affiliateList,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onEvent(MyMembershipEvents.OnAffiliateClick(it)) },
                    onAddClick = { onEvent(MyMembershipEvents.OnAffiliateAddClick) },
                )
            }
        }
    }

    // Loads the cards each time the screen enters the composition (also back from a seat list).
    LaunchedEffect(Unit) { viewModel.affiliates() }
}
