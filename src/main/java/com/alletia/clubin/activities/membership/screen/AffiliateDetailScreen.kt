/*
 * Shows the affiliate the view model holds as a card under a top bar whose back arrow pops the
 * NavController, followed by three buttons. Two of the buttons navigate inside the same
 * NavController, to the tickets route and the advantages route. The kids-zone button only calls
 * the caller's onReserveEventClick. When the view model has no affiliate, a centred empty-state
 * message takes the place of the card and all three buttons.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alletia.clubin.R
import com.alletia.clubin.activities.membership.MembershipRoute
import com.alletia.clubin.activities.membership.view.AffiliateCard
import com.alletia.clubin.activities.membership.viewmodel.AffiliateDetailViewModel
import com.alletia.clubin.view.CBasketballButton
import com.alletia.clubin.view.CBasketballTopBar

/**
 * The affiliate chosen in MyMembershipRepository: its card, then the kids-zone booking, the
 * tickets code and the advantages document.
 */
@Composable
fun AffiliateDetailScreen(
    viewModel: AffiliateDetailViewModel,
    navController: NavController,
    onReserveEventClick: () -> Unit,
) {
    // The Scaffold padding is applied outside verticalScroll, so content never slides under the
    // top bar. The inner 20dp is inside the scroll area and scrolls with the content.
    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(MembershipRoute.AffiliateDetail.resourceId),
                onBackPressed = { navController.navigateUp() },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Copying the property into a local val is what lets the null check below smart-cast
            // it, so AffiliateCard receives a non-null Affiliate.
            val affiliate = viewModel.selectedAffiliate
            if (affiliate == null) {
                // Without an affiliate no button is composed, so the tickets and advantages routes
                // cannot be reached from here.
                Text(
                    text = stringResource(R.string.membership_affiliate_empty_state_message),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            } else {
                AffiliateCard(affiliate = affiliate)
                CBasketballButton(
                    text = stringResource(R.string.membership_kids_zone),
                    onAction = onReserveEventClick,
                )
                CBasketballButton(
                    text = stringResource(R.string.membership_tickets_button),
                    onAction = { navController.navigate(MembershipRoute.TicketsScreen.route) },
                )
                // The label reuses the Advantages route's own resourceId, the same string that
                // route uses for its title.
                CBasketballButton(
                    text = stringResource(MembershipRoute.Advantages.resourceId),
                    onAction = { navController.navigate(MembershipRoute.Advantages.route) },
                )
            }
        }
    }
}
