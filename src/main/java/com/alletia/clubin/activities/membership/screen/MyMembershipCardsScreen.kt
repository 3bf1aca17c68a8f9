package com.alletia.clubin.activities.membership.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import com.alletia.clubin.activities.membership.dialog.QrDialog
import com.alletia.clubin.activities.membership.dialog.SeasonTicketCodeDialog
import com.alletia.clubin.activities.membership.dialog.SeasonTicketLinkDialog
import com.alletia.clubin.activities.membership.view.SeasonTicketCardPager
import com.alletia.clubin.activities.membership.viewmodel.MyMembershipCardsViewModel
import com.alletia.clubin.activities.membership.viewmodel.MyMembershipEvents
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballTopBar

/**
 * The user's season-ticket cards: a pager of cards with their QR codes and a last page to link
 * another ticket (id card, then the code sent by SMS); unlink from the top bar, release a seat
 * from the card. Every action goes to the view model as a MyMembershipEvents.
 */
@Composable
fun MyMembershipCardsScreen(
    viewModel: MyMembershipCardsViewModel,
    navController: NavController,
    onBackPressed: () -> Unit,
    onInfoClick: () -> Unit,
    onTransferSeatClick: (AffiliateSeasonTicket) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val onEvent: (MyMembershipEvents) -> Unit = remember(viewModel, navController) {
        { event -> viewModel.onEvent(event, navController, onBackPressed, onInfoClick, onTransferSeatClick) }
    }

    uiState.error?.let { error ->
        CBasketballDialog(message = error, hideDialog = { onEvent(MyMembershipEvents.OnErrorDismiss) })
    }

    uiState.seasonTicketQrForDialog?.let { qr ->
        QrDialog(imageBitmap = qr.asImageBitmap(), onDismiss = { onEvent(MyMembershipEvents.OnQrDismiss) })
    }

    if (uiState.seasonTicketDialog) {
        SeasonTicketLinkDialog(
            text = uiState.seasonTicketId,
            onDismiss = { onEvent(MyMembershipEvents.OnSeasonTicketAddDismissClick) },
            onTextChanged = { onEvent(MyMembershipEvents.OnSeasonTicketAddIdChange(it)) },
            onClick = { onEvent(MyMembershipEvents.OnSeasonTicketAddLinkClick) },
            enabled = uiState.seasonTicketLoading,
        )
    }

    if (uiState.seasonTicketCodeDialog) {
        SeasonTicketCodeDialog(
            label = uiState.seasonTicketCodeLabel,
            text = uiState.seasonTicketCode,
            onDismiss = { onEvent(MyMembershipEvents.OnSeasonTicketCodeDialogDismiss) },
            onTextChanged = { onEvent(MyMembershipEvents.OnSeasonTicketCodeChange(it)) },
            onClick = { onEvent(MyMembershipEvents.OnSeasonTicketCodeLinkClick) },
            enabled = uiState.seasonTicketCodeLoading,
        )
    }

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
            SeasonTicketCardPager(
                seasonTicketList = uiState.affiliates,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 20.dp),
                shouldResetPager = uiState.shouldResetPager,
                onQrClick = { onEvent(MyMembershipEvents.OnQrClick(it)) },
                onAddClick = { onEvent(MyMembershipEvents.OnSeasonTicketAddClick) },
                onUnlinkClick = { onEvent(MyMembershipEvents.OnUnlinkClick(it)) },
                onReleaseSeatClick = { onEvent(MyMembershipEvents.OnReleaseSeatClick(it)) },
                onTransferSeatClick = { onEvent(MyMembershipEvents.OnTransferSeatClick(it)) },
                onSeasonTicketSelected = { onEvent(MyMembershipEvents.OnSeasonTicketSelected(it)) },
                onPagerReset = { onEvent(MyMembershipEvents.OnPagerReset) },
            )
        }
    }

    // Loads the cards each time the screen enters the composition (also back from a seat list).
    LaunchedEffect(Unit) { viewModel.affiliates() }
}
