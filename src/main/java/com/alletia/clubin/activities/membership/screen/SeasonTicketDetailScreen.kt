/*
 * Turns four LiveData values of the view model into Compose state. Those values drive the QR
 * dialog, the error dialog, the unlink confirmation and a loading overlay. The dialogs' dismiss
 * actions write straight back into the view model, mostly by setting its LiveData values. The card
 * and the two buttons are drawn only while getSelectedSeasonTicket returns a ticket, and the seat
 * list is left to the caller through onSeatDetailClick.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alletia.clubin.R
import com.alletia.clubin.activities.membership.MembershipRoute
import com.alletia.clubin.activities.membership.dialog.QrDialog
import com.alletia.clubin.activities.membership.view.SeasonTicketCardDetail
import com.alletia.clubin.activities.membership.viewmodel.SeasonTicketDetailViewModel
import com.alletia.clubin.view.CBasketballButton
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballLottie
import com.alletia.clubin.view.CBasketballTopBar

/**
 * The season ticket chosen in MyMembershipRepository: its card with the QR code (enlarged on
 * tap), the seat list to release a seat, and unlinking, which goes back once done.
 */
@Composable
fun SeasonTicketDetailScreen(
    viewModel: SeasonTicketDetailViewModel,
    navController: NavController,
    onSeatDetailClick: () -> Unit,
) {
    // The initial values given here apply until each LiveData has a value, so no dialog and no
    // overlay show on the first composition.
    val qrDialogBitmap by viewModel.qrDialogBitmap.observeAsState(null)
    val error by viewModel.errorLiveData.observeAsState(null)
    val loading by viewModel.loadingLiveData.observeAsState(false)
    val unlinkDialog by viewModel.unlinkDialogLiveData.observeAsState(false)

    // A QR tap on the card passes its bitmap to onQrDialogBitmapChanged; dismissing passes null,
    // which removes the dialog.
    qrDialogBitmap?.let { qr ->
        QrDialog(imageBitmap = qr.asImageBitmap(), onDismiss = { viewModel.onQrDialogBitmapChanged(null) })
    }

    // Setting a LiveData value must happen on the main thread, which holds for this dismiss
    // callback.
    error?.let { message ->
        CBasketballDialog(message = message, hideDialog = { viewModel.errorLiveData.value = null })
    }

    if (unlinkDialog) {
        // Only the positive action is wired. It hands the NavController to unlinkSeasonTicket so
        // the view model can navigate from this screen.
        CBasketballDialog(
            message = stringResource(R.string.tickets_unlink_dialog_description),
            hideDialog = { viewModel.unlinkDialogLiveData.value = false },
            title = stringResource(R.string.tickets_unlink_button),
            showNegative = true,
            onPositiveClick = { viewModel.unlinkSeasonTicket(navController) },
        )
    }

    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(MembershipRoute.SeasonTicketDetail.resourceId),
                onBackPressed = { navController.navigateUp() },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // With no selected ticket the column stays empty, with no card and no buttons.
                viewModel.getSelectedSeasonTicket()?.let { seasonTicket ->
                    SeasonTicketCardDetail(
                        seasonTicket = seasonTicket,
                        onQrClick = { viewModel.onQrDialogBitmapChanged(it) },
                    )
                    CBasketballButton(
                        text = stringResource(R.string.tickets_release_seat_label),
                        onAction = onSeatDetailClick,
                        iconRes = R.drawable.icon_alliberar_seient,
                    )
                    // This button only raises the flag that opens the confirmation above; nothing
                    // is unlinked until its positive action.
                    CBasketballButton(
                        text = stringResource(R.string.tickets_unlink_button),
                        onAction = { viewModel.unlinkDialogLiveData.value = true },
                    )
                }
            }
            // Declared after the Column inside the Box, so the animation is drawn on top of the
            // content while loading.
            if (loading) CBasketballLottie()
        }
    }
}
