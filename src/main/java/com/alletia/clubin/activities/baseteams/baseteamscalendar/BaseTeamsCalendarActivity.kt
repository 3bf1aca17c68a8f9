/*
 * Hosts the base-team calendar feature as a Compose navigation graph inside a Hilt activity. The
 * activity reads the team id from the launching intent and passes it to NewTeamCalendarContent.
 * That function builds an animated nav host that starts at the calendar list and also declares
 * destinations for a match record, a match detail and a web view. The detail destination reads its
 * match from the previous back-stack entry's saved state. The callbacks passed down let the
 * screens add a match to the device calendar or open its coordinates in a maps app.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.alletia.clubin.R
import com.alletia.clubin.activities.baseteams.baseteamscalendar.screen.BaseTeamsCalendarDetailScreen
import com.alletia.clubin.activities.baseteams.baseteamscalendar.screen.BaseTeamsCalendarListScreen
import com.alletia.clubin.activities.baseteams.baseteamscalendar.screen.BaseTeamsCalendarMatchRecordScreen
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarDetailViewModel
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarListViewModel
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarMatchRecordViewModel
import com.alletia.clubin.model.BaseTeamMatch
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.view.CBasketballWebViewScreen
import com.alletia.clubin.view.ClubinBasketWebViewRoute
import com.alletia.clubin.view.ClubinBasketWebViewViewModel
import com.alletia.skotlinextensions.addEventToCalendar
import com.alletia.skotlinextensions.tryCatch
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class BaseTeamsCalendarActivity: Hilt_BaseTeamsCalendarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras the id is -1, but if the Bundle exists and lacks "baseTeamId", getInt
        // returns 0.
        val baseTeamId = intent?.extras?.getInt("baseTeamId") ?: -1

            setContent {
            // Back presses go to the activity's onBackPressed, and the activity itself is the
            // Context later used to start calendar and map intents.
            NewTeamCalendarContent(baseTeamId, onBackPressed = { onBackPressed() }, this)
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun NewTeamCalendarContent(
    teamId: Int,
    onBackPressed: () -> Unit,
    context: Context,
    controller: NavHostController = rememberAnimatedNavController(),
    backIconRes: Int = R.drawable.top_bar_back,
) {
    CBasketballTheme {
        // The start route keeps its {teamId} placeholder unfilled, so the list gets its team id
        // from the argument's default value below.
        val start = BaseTeamsCalendarRoute.BaseTeamsCalendarList.route + "/{teamId}"
        // The graph lambda is remembered on every value it captures, so it is rebuilt only when
        // one of them changes.
        val builder = remember(teamId, controller, onBackPressed, context, backIconRes) {
            val b: NavGraphBuilder.() -> Unit = {
                composable(
                    route = BaseTeamsCalendarRoute.BaseTeamsCalendarList.route + "/{teamId}",
                    arguments = listOf(navArgument("teamId") {
                        // Since the start route is never navigated with a concrete id, this
                        // default is how the team id reaches the list entry's arguments; teamId 7
                        // yields 7 there.
                        defaultValue = teamId
                        type = NavType.IntType
                    }),
                    enterTransition = { slideInHorizontally { it / 2 } },
                    exitTransition = { slideOutHorizontally { -it / 2 } },
                    popEnterTransition = { slideInHorizontally { -it / 2 } },
                    popExitTransition = { slideOutHorizontally { it / 2 } },
                ) {
                    val viewModel: BaseTeamsCalendarListViewModel = hiltViewModel()
                    val onAddToCalendar = remember(context) {
                        { match: BaseTeamMatch ->
                            val date = match.date?.time ?: 0L
                            // Missing team names become empty, so a home team "A" with no away
                            // team gives the title "A - ".
                            val title = "${match.strHomeTeam.orEmpty()} - ${match.strAwayTeam.orEmpty()}"
                            val location = match.strPlace.orEmpty()
                            context.addEventToCalendar(date, title, location = location)
                        }
                    }
                    BaseTeamsCalendarListScreen(viewModel, controller, onBackPressed, onAddToCalendar, icon = backIconRes)
                }
                composable(
                    route = BaseTeamsCalendarRoute.BaseTeamsCalendarMatchRecord.route + "/{matchId}",
                    arguments = listOf(navArgument("matchId") {
                        // This argument has no default and is not nullable, so navigating here
                        // needs a numeric matchId in the path.
                        type = NavType.IntType
                    }),
                    enterTransition = { slideInHorizontally { it / 2 } },
                    exitTransition = { slideOutHorizontally { -it / 2 } },
                    popEnterTransition = { slideInHorizontally { -it / 2 } },
                    popExitTransition = { slideOutHorizontally { it / 2 } },
                ) {
                    val viewModel: BaseTeamsCalendarMatchRecordViewModel = hiltViewModel()
                    BaseTeamsCalendarMatchRecordScreen(viewModel, controller, onBackPressed)
                }
                composable(
                    route = BaseTeamsCalendarRoute.BaseTeamsCalendarDetail.route,
                    enterTransition = { slideInHorizontally { it / 2 } },
                    exitTransition = { slideOutHorizontally { -it / 2 } },
                    popEnterTransition = { slideInHorizontally { -it / 2 } },
                    popExitTransition = { slideOutHorizontally { it / 2 } },
                ) {
                    // Forward the selected match from the previous entry's saved state to the
                    // detail view model (an entry's arguments are a copy on each read with
                    // navigation 2.8, so a match put there never arrives)
                    val backStackEntry = controller.previousBackStackEntry
                    val arguments = backStackEntry?.savedStateHandle
                    val match = arguments?.get<BaseTeamMatch>("match")
                    val viewModel: BaseTeamsCalendarDetailViewModel = hiltViewModel()
                    // Nothing is handed over when the previous entry carries no match, so the
                    // detail screen must cope with its absence.
                    if (match != null) {
                        // This assignment repeats on every recomposition while the previous entry
                        // still holds a match.
                        viewModel.match = match
                    }
                    // The handler is keyed on the destination scope and the context, so it stays
                    // the same object across recompositions.
                    val onMatchClick = remember(this, context) {
                        { match: BaseTeamMatch ->
                            if (match.lat != null && match.long != null) {
                                tryCatch {
                                    // The coordinates form both the geo point and an encoded
                                    // query, so lat 41.4 and long 2.1 give
                                    // geo:41.4,2.1?q=41.4%2C2.1.
                                    val intentUri = Uri.parse("geo:${match.lat},${match.long}?q=${Uri.encode("${match.lat},${match.long}")}")
                                    val mapIntent = Intent(Intent.ACTION_VIEW, intentUri).apply {
                                        // With the package fixed to Google Maps, startActivity
                                        // throws ActivityNotFoundException when that app is
                                        // absent, and the call runs inside tryCatch.
                                        setPackage("com.google.android.apps.maps")
                                    }
                                    context.startActivity(mapIntent)
                                }
                            }
                        }
                    }
                    BaseTeamsCalendarDetailScreen(viewModel, controller, onBackPressed, onMatchClick)
                }
                composable(
                    route = "${ClubinBasketWebViewRoute.WebView.route}?title={title}&url={url}",
                    arguments = listOf(
                        navArgument("title") {
                            type = NavType.StringType
                            // Both query arguments are nullable, so the web view route can be
                            // opened without a title or url.
                            nullable = true
                        },
                        navArgument("url") {
                            type = NavType.StringType
                            nullable = true
                        }
                    ),
                    enterTransition = { slideInHorizontally { it / 2 } },
                    exitTransition = { slideOutHorizontally { -it / 2 } },
                    popEnterTransition = { slideInHorizontally { -it / 2 } },
                    popExitTransition = { slideOutHorizontally { it / 2 } },
                ) {
                    val viewModel = hiltViewModel<ClubinBasketWebViewViewModel>()
                    CBasketballWebViewScreen(viewModel, onBackPressed)
                }
            }
            b
        }
        // The start destination must match one of the routes declared above character for
        // character, which the list route does.
        AnimatedNavHost(navController = controller, startDestination = start, builder = builder)
    }
}
