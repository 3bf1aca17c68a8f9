/*
 * Shows a team's calendar, written in Compose, inside a fragment whose layout is empty.
 * onCreateView returns a ComposeView whose content makes an animated nav controller and passes it,
 * with the team id from the arguments, to NewTeamCalendarContent. The back action reads that
 * controller's current route to choose between toggling the main activity's menu and the
 * fragment's own back handling.
 */
package com.alletia.clubin.activities.promotedteams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.alletia.clubin.R
import com.alletia.clubin.activities.baseteams.baseteamscalendar.BaseTeamsCalendarRoute
import com.alletia.clubin.activities.baseteams.baseteamscalendar.NewTeamCalendarContent
import com.alletia.clubin.fragments.BaseMainFragment
import com.alletia.clubin.fragments.getMainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseMainFragment::class)
class PromotedTeamCalendarFragment() : Hilt_PromotedTeamCalendarFragment(R.layout.empty_layout) {
    // The team is kept in the arguments, so a fragment that the system recreates shows it too.
    constructor(teamId: Int) : this() { arguments = bundleOf("teamId" to teamId) }
    /**
     * The id is read again on each access; requireArguments throws if no arguments were ever set,
     * and getInt gives 0 if the key is missing.
     */
    val teamId get() = requireArguments().getInt("teamId")

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it ends
            // with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The controller is remembered across recompositions, so the content and the back
                // lambda share one navigation state.
                val navController = rememberAnimatedNavController()

                NewTeamCalendarContent(
                    teamId = teamId,
                    // On the calendar list the button opens the menu, elsewhere it navigates back
                    onBackPressed = {
                        val route = navController.currentDestination?.route
                        if (route != null && route.contains(BaseTeamsCalendarRoute.BaseTeamsCalendarList.route)) {
                            getMainActivity { it.toggleMenu() }
                        } else onBackPressed()
                    },
                    context = requireContext(),
                    controller = navController,
                    backIconRes = R.drawable.top_bar_menu
                )
            }
        }
    }
}
