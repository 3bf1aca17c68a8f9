/*
 * Observes four LiveData values of the view model: loading, error, the ticket code and its URL. A
 * fixed title and description are always shown. The code card and the button appear only once
 * their values are non-null, so a load that brings neither leaves just the two texts. The URL
 * itself is opened by the caller through onUrlClick.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alletia.clubin.R
import com.alletia.clubin.activities.membership.MembershipRoute
import com.alletia.clubin.activities.membership.view.MembershipTicketCodeCard
import com.alletia.clubin.activities.membership.viewmodel.TicketsViewModel
import com.alletia.clubin.view.CBasketballButton
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballLottie
import com.alletia.clubin.view.CBasketballTopBar

/**
 * The selected affiliate's ticket code (matches/ticket) and the button that opens its URL.
 */
@Composable
fun TicketsScreen(
    viewModel: TicketsViewModel,
    navController: NavController,
    onUrlClick: (String) -> Unit,
) {
    // Until the LiveData values are set, loading reads false and the other three read null.
    val loading by viewModel.loading.observeAsState(false)
    val error by viewModel.error.observeAsState(null)
    val code by viewModel.code.observeAsState(null)
    val url by viewModel.url.observeAsState(null)

    // Dismissing passes null to changeError, which is what removes this dialog.
    error?.let { message ->
        CBasketballDialog(message = message, hideDialog = { viewModel.changeError(null) })
    }

    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(MembershipRoute.TicketsScreen.resourceId),
                onBackPressed = { navController.navigateUp() },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.membership_tickets_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.membership_tickets_description),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
            // The code card and the button below depend on separate values, so either may show
            // without the other.
            code?.let { MembershipTicketCodeCard(it) }
            // The URL is captured in this composition's lambda; a later value recomposes the
            // button with the new one.
            url?.let { ticketUrl ->
                CBasketballButton(
                    text = stringResource(R.string.membership_tickets_button),
                    onAction = { onUrlClick(ticketUrl) },
                )
            }
            // The animation sits inside the Column below the other items and fades in and out as
            // loading changes; it does not cover the screen.
            AnimatedVisibility(visible = loading, enter = fadeIn(), exit = fadeOut()) {
                CBasketballLottie()
            }
        }
    }
}
