/*
 * Wires MainActivity's side menu when invoked. It sets the version label, gives every menu entry a
 * click listener, registers a menu state listener, paints the stored user's players and the
 * promoted teams, selects the start entry if nothing was chosen yet, and refreshes menu
 * visibility. It then schedules a task 750 ms later on the activity's handler. That task hides the
 * splash and, on Android 13 or later, asks for the notification permission unless it is already
 * granted.
 */
package com.alletia.clubin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import androidx.core.content.ContextCompat
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.setString

class MenuSetupCallback(private val activity: MainActivity) : (Handler) -> Unit {
    override fun invoke(handler: Handler) {
        val mainMenuBinding = activity.menuBinding
        with(mainMenuBinding) {
            version.setString("v.2.2.67")

            // Each entry's listener is built with the activity itself; only logout below uses an
            // inline lambda that calls the activity directly.
            start.setOnClickListener(StartClickListener(activity))
            calendar.setOnClickListener(CalendarClickListener(activity))
            calendarFemale.setOnClickListener(CalendarFemaleClickListener(activity))
            standings.setOnClickListener(StandingsClickListener(activity))
            standingsFemale.setOnClickListener(StandingsFemaleClickListener(activity))
            team.setOnClickListener(TeamClickListener(activity))
            teamFemale.setOnClickListener(TeamFemaleClickListener(activity))
            profile.setOnClickListener(ProfileClickListener(activity))
            baseTeams.setOnClickListener(BaseTeamsClickListener(activity))
            news.setOnClickListener(NewsClickListener(activity))
            notifications.setOnClickListener(NotificationsClickListener(activity))
            weekMatches.setOnClickListener(WeekMatchesClickListener(activity))
            weekMatchesFemale.setOnClickListener(WeekMatchesFemaleClickListener(activity))
            shop.setOnClickListener(ShopClickListener(activity))
            displacements.setOnClickListener(DisplacementsClickListener(activity))
            community.setOnClickListener(CommunityClickListener(activity))
            beGreat.setOnClickListener(BeGreatClickListener(activity))
            volunteers.setOnClickListener(VolunteersClickListener(activity))
            clubEmpreses.setOnClickListener(ClubEmpresesClickListener(activity))
            socialNetworks.setOnClickListener(SocialNetworksClickListener(activity))
            vehicles.setOnClickListener(VehiclesClickListener(activity))
            fiatc.setOnClickListener(FiatcClickListener(activity))
            sponsors.setOnClickListener(SponsorsClickListener(activity))
            videos.setOnClickListener(VideosClickListener(activity))
            campus.setOnClickListener(CampusClickListener(activity))
            logout.setOnClickListener { activity.logout() }

            // The state listener goes on the activity binding's menu view, not on an entry of the
            // menu binding.
            activity.binding.menu.menuStateListener = SideMenuStateListener(activity)

            // The user is read from preferences at this moment, so later changes to the stored
            // user are not picked up by this call.
            activity.paintMyPlayers(menuBinding = mainMenuBinding, user = ClubinPreferences.user)

            // The flag check keeps an option chosen earlier from being replaced by start when this
            // setup runs again.
            if (!activity.alreadySelectedOption) activity.selectOption(start)

            activity.paintPromotedTeams(mainMenuBinding)

            activity.refreshMenuVisibility()
        }

        // The delay uses the activity's handler, not the one passed to invoke, so the splash stays
        // up for 750 ms after the menu is wired.
        activity.handler.postDelayed({
            dlog("Starting splash screen hide after a 750ms delay.", "MainActivity")
            activity.hideSplash()
            background { }
            // Check and request POST_NOTIFICATIONS permission for Android 13 (TIRAMISU)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // When the permission is already granted, the code only logs. Otherwise the
                // activity's launcher shows the system prompt, and the answer goes to the callback
                // that launcher was registered with.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    dlog(
                        "POST_NOTIFICATIONS permission already granted.",
                        "MainActivity"
                    )
                } else {
                    dlog(
                        "Android TIRAMISU or above detected. Requesting POST_NOTIFICATIONS permission.",
                        "MainActivity"
                    )
                    activity.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // Below Android 13, notifications need no runtime permission, so the code only
                // logs here.
                dlog(
                    "Android version below TIRAMISU. Skipping POST_NOTIFICATIONS permission request.",
                    "MainActivity"
                )
            }
        }, 750)
    }
}
