/*
 * Inflates every binding in the list under AppTheme and fails with the names and causes of those
 * that threw. Each class's static inflate(LayoutInflater) is reached by reflection and run inside
 * runCatching, so a bad layout is recorded and the loop goes on to the next one. A binding's
 * generated inflate binds its views as it inflates, so a bound id that is missing from the layout,
 * or one whose view has another type, shows up here as a throw. All failures go into one assertion
 * at the end, so a single run names every broken binding at once.
 */
package com.alletia.clubin.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each binding inflates its layout and finds every view it binds, of its type. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @Test
    fun everyBindingFindsItsViews() {
        // The application context wrapped with AppTheme lets attributes the layouts take from the
        // theme resolve as they would in the app's screens.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Only the bindings listed here are checked: a binding generated for a new layout is left
        // untested until its class is added to this list.
        val bindings = listOf(
            ActivityWelcomeBinding::class.java, ActivityZoneSelectBinding::class.java,
            BookingBannerBinding::class.java, CalendarDayItemBinding::class.java,
            CalendarMonthItemBinding::class.java, CardPersonalAreaBinding::class.java,
            CardSeasonTicketBinding::class.java, CardinfoInfoitemBinding::class.java,
            FragmentCampusRegisterBinding::class.java, FragmentClassificationBinding::class.java,
            FragmentClubEmpresesBinding::class.java, FragmentFirstTeamSeasonTicketBinding::class.java,
            FragmentIdLinkingBinding::class.java, FragmentInfoBinding::class.java,
            FragmentSeasonTicketBinding::class.java, FragmentShopBinding::class.java,
            FragmentSocialNetworksBinding::class.java, FragmentStartBinding::class.java,
            FragmentStartSeasonTicketBinding::class.java, FragmentVehiclesBinding::class.java,
            RowCompanionBinding::class.java, RowCompetitionBinding::class.java,
            RowComposeViewBinding::class.java, RowDocumentBinding::class.java,
            RowFirstTeamBinding::class.java, RowMatchBinding::class.java, RowMatchDataBinding::class.java,
            RowMatchheaderBinding::class.java, RowPlayerWideBinding::class.java,
            RowProfilePlayerBinding::class.java, RowProfilePlayerTeamBinding::class.java,
            RowShopBinding::class.java, RowSocialNetworkBinding::class.java, RowSponsorBinding::class.java,
            RowSponsorTeamsBinding::class.java, RowTeamBinding::class.java, RowTeamsMenuBinding::class.java,
            RowTweetBinding::class.java, RowVideoBinding::class.java, RowWeekMatchBinding::class.java,
            SideMenuBinding::class.java, SocialNetworkButtonBinding::class.java, ToolbarBinding::class.java,
            // written for the account, profile and booking screens
            ActivityLoginBinding::class.java, ActivityRegisterBinding::class.java,
            ActivityForgotPasswordBinding::class.java, ActivityTermsBinding::class.java,
            ActivityChangePasswordBinding::class.java, ActivityEditProfileBinding::class.java,
            ActivityPlayersBinding::class.java, ActivityPlayerLinkBinding::class.java,
            ActivityBookingBinding::class.java, ActivityBookingTermsBinding::class.java,
            FragmentProfileBinding::class.java, FragmentProfileMenuBinding::class.java, RowBookingBinding::class.java,
            // teams, calendars, standings, chat
            ActivityBaseTeamRosterBinding::class.java, ActivityCalendarBinding::class.java,
            ActivityChatCoachListBinding::class.java, ActivityChatPlayersListBinding::class.java,
            ActivityPlayerBinding::class.java, ActivityPlayerDetailBinding::class.java, ActivityTeamBinding::class.java,
            EventItemBinding::class.java, FragmentBaseTeamsListBinding::class.java, FragmentCalendariBinding::class.java,
            FragmentPromotedTeamSquadBinding::class.java, FragmentWeekMatchesBinding::class.java,
            RowAlertTeamsBinding::class.java, RowBaseTeamBinding::class.java, RowChatCoachBinding::class.java,
            RowChatPlayerBinding::class.java, RowPlayerDetailBinding::class.java
        )
        // Each entry becomes null when inflate returns and a message when it throws; reflection
        // wraps the layout's own exception in InvocationTargetException, so its cause is shown,
        // and the wrapper itself only when there is no cause, for example NoSuchMethodException
        // from a class without that inflate.
        val failures = bindings.mapNotNull { binding ->
            runCatching { binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .exceptionOrNull()?.let { "${binding.simpleName}: ${it.cause ?: it}" }
        }
        // Comparing with an empty list puts every collected message into the assertion's failure
        // text, instead of a bare count.
        assertEquals(emptyList<String>(), failures)
    }
}
