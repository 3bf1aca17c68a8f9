/*
 * Sets up one animated nav host inside CBasketballTheme, with MyMembershipCards as the start route
 * and each MembershipRoute bound to its screen. Screens move on through the shared navController
 * or through the callbacks passed here. The shared onBackPressed pops the back stack and finishes
 * the activity once nothing is left to pop.
 */
package com.alletia.clubin.activities.membership

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.alletia.clubin.activities.membership.screen.AdvantagesScreen
import com.alletia.clubin.activities.membership.screen.AffiliateDetailScreen
import com.alletia.clubin.activities.membership.screen.KidsZoneReservationScreen
import com.alletia.clubin.activities.membership.screen.MyMembershipCardsScreen
import com.alletia.clubin.activities.membership.screen.SeasonTicketDetailScreen
import com.alletia.clubin.activities.membership.screen.SeasonTicketReleaseSeatScreen
import com.alletia.clubin.activities.membership.screen.TicketsScreen
import com.alletia.clubin.ui.theme.CBasketballTheme

/**
 * Compose host of the membership screens (MembershipRoute): the season-ticket cards first (and
 * the detail of the ticket that the "seasonTicketId" extra names), then the seat list of a
 * ticket, the affiliate's detail, kids zone, tickets code and advantages. The view models come
 * from each destination's own store.
 */
class MyMembershipActivity : ComponentActivity() {

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CBasketballTheme {
                val navController = rememberAnimatedNavController()
                // navigateUp returns false at the start destination, so back on the cards screen
                // finishes the activity instead of doing nothing.
                val onBackPressed: () -> Unit = { if (!navController.navigateUp()) finish() }
                AnimatedNavHost(
                    navController = navController,
                    startDestination = MembershipRoute.MyMembershipCards.route,
                ) {
                    composable(MembershipRoute.MyMembershipCards.route) {
                        // Only this screen, SeasonTicketReleaseSeat, KidsZoneReservation and
                        // Advantages get onBackPressed; SeasonTicketDetail, AffiliateDetail and
                        // TicketsScreen receive only the navController. The extra is read from the
                        // launching intent, and -1 is used when it is absent.
                        MyMembershipCardsScreen(
                            viewModel = viewModel(),
                            navController = navController,
                            onBackPressed = onBackPressed,
                            onInfoClick = { navController.navigate(MembershipRoute.Advantages.route) },
                            onTransferSeatClick = { },
                            // the home's season-ticket card (through HealthWarningActivity) names its ticket
                            seasonTicketId = intent.getIntExtra("seasonTicketId", -1),
                        )
                    }
                    composable(MembershipRoute.SeasonTicketReleaseSeat.route) {
                        SeasonTicketReleaseSeatScreen(
                            viewModel = viewModel(),
                            navController = navController,
                            onBackPressed = onBackPressed,
                        )
                    }
                    // onSeatDetailClick pushes the seat-release route on top, so back from there
                    // returns to this detail.
                    composable(MembershipRoute.SeasonTicketDetail.route) {
                        SeasonTicketDetailScreen(
                            viewModel = viewModel(),
                            navController = navController,
                            onSeatDetailClick = { navController.navigate(MembershipRoute.SeasonTicketReleaseSeat.route) },
                        )
                    }
                    // onReserveEventClick pushes KidsZoneReservation over the affiliate detail.
                    composable(MembershipRoute.AffiliateDetail.route) {
                        AffiliateDetailScreen(
                            viewModel = viewModel(),
                            navController = navController,
                            onReserveEventClick = { navController.navigate(MembershipRoute.KidsZoneReservation.route) },
                        )
                    }
                    composable(MembershipRoute.KidsZoneReservation.route) {
                        KidsZoneReservationScreen(
                            viewModel = viewModel(),
                            navController = navController,
                            onReadConsentClick = { },
                            onBackPressed = onBackPressed,
                        )
                    }
                    // onUrlClick hands the string to any app that handles ACTION_VIEW. Uri.parse
                    // does not validate it, and startActivity throws ActivityNotFoundException
                    // when no app can handle it.
                    composable(MembershipRoute.TicketsScreen.route) {
                        TicketsScreen(
                            viewModel = viewModel(),
                            navController = navController,
                            onUrlClick = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) },
                        )
                    }
                    // Reached from the cards screen's info action.
                    composable(MembershipRoute.Advantages.route) {
                        AdvantagesScreen(
                            viewModel = viewModel(),
                            navController = navController,
                            onBackPressed = onBackPressed,
                        )
                    }
                }
            }
        }
    }
}
