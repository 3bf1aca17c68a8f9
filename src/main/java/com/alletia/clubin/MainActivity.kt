/*
 * Hosts the app's side-menu navigation. onCreate inflates the layout, binds the menu view, handles
 * any notification extras and then posts the menu setup to the handler. selectOption turns a menu
 * view's id, or a promoted team's tag, into a fresh fragment and hands it to the menu container,
 * keeping a single view marked as selected. The notification path and the open* helpers all go
 * through selectOption. checkUserProfile, refreshMenuVisibility and the paint* methods fill the
 * menu from ClubinPreferences and the Room database. Back presses are offered to the shown
 * fragment before the activity handles them.
 */
package com.alletia.clubin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alletia.clubin.activities.SeasonTicketsActivity
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.activities.common.OnlyMembershipAdviceActivity
import com.alletia.clubin.databinding.ActivityMainBinding
import com.alletia.clubin.databinding.SideMenuBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.fragments.CampusMenuFragment
import com.alletia.clubin.fragments.CampusRegisterFragment
import com.alletia.clubin.fragments.OnBackPressed
import com.alletia.clubin.fragments.ProfileMenuFragment
import com.alletia.clubin.activities.PlayerDetailActivity
import com.alletia.clubin.activities.KEY_BASE_PLAYER_ID
import com.alletia.clubin.activities.KEY_BASE_PLAYER_IMAGE
import com.alletia.clubin.activities.KEY_BASE_PLAYER_NAME
import com.alletia.clubin.activities.KEY_BASE_TEAM_ID
import com.alletia.clubin.activities.promotedteams.PromotedTeamCalendarFragment
import com.alletia.clubin.fragments.BaseTeamsListFragment
import com.alletia.clubin.fragments.CalendariFragment
import com.alletia.clubin.fragments.ClassificationFragment
import com.alletia.clubin.fragments.InfoFragment
import com.alletia.clubin.fragments.WeekMatchesFragment
import com.alletia.clubin.fragments.StartFragment
import com.alletia.clubin.fragments.VehiclesFragment
import com.alletia.clubin.fragments.ClubEmpresesFragment
import com.alletia.clubin.fragments.NewsFragment
import com.alletia.clubin.fragments.ShopFragment
import com.alletia.clubin.fragments.SocialNetworksFragment
import com.alletia.clubin.fragments.VideosFragment
import com.alletia.clubin.fragments.WebviewFragment
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.PromotedTeam
import com.alletia.clubin.model.User
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.clubin.view.CBasketballTopBar
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.main
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.visibleIf
import com.valdarel.anuntiare.ui.NotificationsFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher: the side menu (SSideMenu with side_menu) around the fragment of the selected
 * option, and the splash over both until MenuSetupCallback hides it.
 */
@AndroidEntryPoint(ClubinActivity::class)
class MainActivity : Hilt_MainActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Wraps the view that binding.menu returns as its menu, so it can only be bound after binding;
     * the !! makes onCreate throw if that view is null.
     */
    lateinit var menuBinding: SideMenuBinding

    /**
     * Set once an option was opened (a notification's target included), so the menu setup does
     * not open the start screen over it.
     */
    var alreadySelectedOption = false

    /**
     * The toolbar icons' colour while the home scrolls (written by StartFragment).
     */
    var mixedColor: Int? = null

    /**
     * Registered in a property initializer because activity-result registration has to happen
     * before the activity reaches STARTED; it is public, so code outside the class can launch it.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * The highlighted menu view. It is null until the first selectOption, which clears the old
     * view's isSelected before setting the new one's.
     */
    private var selectedOption: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBindingInflater(this)() as ActivityMainBinding
        menuBinding = SideMenuBinding.bind(binding.menu.getMenuView()!!)
        // Runs before the setup is posted. When the extras ask for the notification list, that
        // selectOption is posted first, so on the same handler queue it runs ahead of
        // MenuSetupCallback and has already set alreadySelectedOption.
        handleNotificationExtras(intent)
        // Posted rather than called, so the setup runs after onCreate returns; MenuSetupCallback
        // also receives the same handler.
        handler.post { MenuSetupCallback(this)(handler) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent delivered to the running activity goes through the same notification handling;
        // the menu setup is not repeated.
        handleNotificationExtras(intent)
    }

    /**
     * A notification opens MainActivity with the URL of its page (INITIAL_SELECTED_PLAYER_URL,
     * the team codes also with INITIAL_SELECTED_PLAYER_ID) or, without one, the notification list.
     */
    private fun handleNotificationExtras(intent: Intent?) {
        // Only intents whose EXTRA_NOTIFICATION boolean is true are handled; a null intent or a
        // missing flag returns at once.
        if (intent?.getBooleanExtra("EXTRA_NOTIFICATION", false) != true) return
        // orEmpty makes a missing URL behave like an empty one, so both cases fall through to the
        // notification list.
        val url = intent.getStringExtra("INITIAL_SELECTED_PLAYER_URL").orEmpty()
        if (url.isNotEmpty()) {
            startActivity(Intent(this, com.alletia.clubin.activities.WebViewActivity::class.java).apply {
                putExtra("INITIAL_SELECTED_PLAYER_URL", url)
                // When the incoming intent carries no player id, -1 is forwarded.
                putExtra("INITIAL_SELECTED_PLAYER_ID", intent.getIntExtra("INITIAL_SELECTED_PLAYER_ID", -1))
                putExtra("title", intent.getStringExtra("title"))
            })
        } else {
            // Goes through selectOption, so the notifications view becomes the highlighted option
            // and alreadySelectedOption is set.
            handler.post { selectOption(menuBinding.notifications) }
        }
    }

    /**
     * Opens the screen of a side-menu option and marks the option as the selected one.
     */
    fun selectOption(v: View) {
        // Every call builds a new fragment instance, so picking the same option again rebuilds its
        // screen. Views outside the listed ids must be promoted-team rows tagged with a
        // PromotedTeam (a null team id becomes 0); any other view returns without changing the
        // screen, the highlight or the flag.
        val fragment: Fragment = when (v.id) {
            R.id.start -> StartFragment()
            R.id.notifications -> notificationsFragment()
            R.id.profile -> ProfileMenuFragment()
            // A null campusCode shows the registration screen; any stored code goes straight to
            // the campus menu.
            R.id.campus -> if (ClubinPreferences.campusCode == null) CampusRegisterFragment() else CampusMenuFragment()
            R.id.vehicles -> VehiclesFragment()
            R.id.calendar -> CalendariFragment()
            R.id.calendarFemale -> CalendariFragment(isFemale = true)
            R.id.standings -> ClassificationFragment()
            R.id.standingsFemale -> ClassificationFragment(isFemale = true)
            R.id.team -> InfoFragment()
            R.id.teamFemale -> InfoFragment(isFemale = true)
            R.id.baseTeams -> BaseTeamsListFragment()
            R.id.weekMatches -> WeekMatchesFragment()
            R.id.weekMatchesFemale -> WeekMatchesFragment(isFemale = true)
            R.id.news -> NewsFragment()
            R.id.videos -> VideosFragment()
            R.id.shop -> ShopFragment()
            R.id.socialNetworks -> SocialNetworksFragment()
            R.id.clubEmpreses -> ClubEmpresesFragment()
            // The three web options share WebviewFragment and differ only in the URL string
            // resource.
            R.id.displacements -> WebviewFragment(getString(R.string.menu_displacements_url))
            R.id.fiatc -> WebviewFragment(getString(R.string.menu_fiatc_url))
            R.id.sponsors -> WebviewFragment(getString(R.string.menu_sponsors_url))
            else -> (v.tag as? PromotedTeam)?.let { PromotedTeamCalendarFragment(it.id ?: 0) } ?: return
        }
        // Reached only once a fragment has been chosen; the early return above leaves the flag and
        // the highlight as they were.
        alreadySelectedOption = true
        selectedOption?.isSelected = false
        // also returns v after marking it, so the field and the highlight change together.
        selectedOption = v.also { it.isSelected = true }
        // onBackPressed later finds the shown fragment by the fragmentContent id.
        binding.menu.openFragment(supportFragmentManager, fragment)
    }

    /**
     * The push platform's inbox: the stored notifications, more of them asked for by the date of
     * the newest one stored and kept in Room.
     */
    private fun notificationsFragment() =
        NotificationsFragment(getNotificationFlow = ClubinDatabase::getAllNotificationsFlow).setup(
            primaryColor = Color(color(R.color.colorPrimary)),
            visibleToolbar = true,
            dateColor = Color(color(R.color.notification_date_grey)),
            noData = { Text(stringResource(R.string.notifications_empty), color = Color.White) },
            getLastNotificationDateTime = ::latestNotificationDateTime,
            saveNotifications = ::saveNotifications,
            topAppBar = {
                CBasketballTopBar(
                    title = stringResource(R.string.menu_notifications),
                    icon = R.drawable.top_bar_menu,
                    onBackPressed = { toggleMenu() }
                )
            },
            useDateTime = true
        )

    fun openWelcome() {
        startActivity(Intent(this, WelcomeActivity::class.java).also(OpenWelcomeIntent))
        // overridePendingTransition applies enter_bottom to the entering activity and nothing to
        // this one; it must follow startActivity directly.
        overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
    }

    /**
     * Also used as the notifications top bar's back action, so back on that screen opens or closes
     * the menu instead of leaving it.
     */
    fun toggleMenu() = binding.menu.toggle()

    /**
     * The side menu's log out, once confirmed: the server's logout (which clears the session
     * whatever it answers), then the menu in the guest state over the start screen.
     */
    fun logout() {
        AlertDialog.Builder(this, R.style.ClubinDialog)
            .setMessage(R.string.logout_confirmation_message)
            .positive(R.string.ok) {
                // Both callback arguments are ignored. checkUserProfile then reads isLoggedIn
                // again, so the menu goes back to the login label with no player rows.
                ClubinDatamanager.logout { _, _ ->
                    checkUserProfile()
                    // Replaces the current fragment with a new StartFragment and moves the
                    // highlight to start.
                    selectOption(menuBinding.start)
                }
            }
            .negative(R.string.cancel)
            .show()
    }

    fun hideSplash() {
        // cancelAnimation stops the Lottie playback before the view is hidden, so it does not keep
        // running while gone.
        binding.splashLottie.cancelAnimation()
        binding.splashLottie.gone()
        binding.splashImage.gone()
    }

    /**
     * Runs each time the menu opens: the user's name, players and the options the server turned
     * on or off since the menu was painted.
     */
    fun checkUserProfile() {
        val user = ClubinPreferences.user
        // The name comes from the stored user only while logged in; a guest sees the menu_login
        // string.
        menuBinding.userField.text = if (ClubinPreferences.isLoggedIn) user.name else getString(R.string.menu_login)
        // user is read once and passed in, so the name and the player rows come from the same
        // snapshot.
        paintMyPlayers(menuBinding, user)
        refreshMenuVisibility()
    }

    /**
     * Each ClubinPreferences flag shows or hides one existing view, and both section titles are
     * read again. Calling this again after the preferences change repaints the menu without
     * rebuilding it.
     */
    fun refreshMenuVisibility() = with(menuBinding) {
        /**
         * Men Options
         */
        standings.visibleIf(ClubinPreferences.isStandingsActived)
        weekMatches.visibleIf(ClubinPreferences.isGameDayActived)
        calendar.visibleIf(ClubinPreferences.isCalendarsActived)
        team.visibleIf(ClubinPreferences.isRostersActived)
        /**
         * Females Options
         */
        standingsFemale.visibleIf(ClubinPreferences.isStandingsWActived)
        // The W flags drive the female counterparts of the four options above.
        weekMatchesFemale.visibleIf(ClubinPreferences.isGameDayWActived)
        calendarFemale.visibleIf(ClubinPreferences.isCalendarsWActived)
        teamFemale.visibleIf(ClubinPreferences.isRostersWActived)
        /**
         * Formative Options
         */
        campus.visibleIf(ClubinPreferences.isCampusActived)

        // The section headers are also read from preferences.
        titleMenuMen.text = ClubinPreferences.titleMenuMen
        titleMenuWomen.text = ClubinPreferences.titleMenuWomen
    }

    /**
     * The logged-in user's linked players, one row each under the options.
     */
    fun paintMyPlayers(menuBinding: SideMenuBinding, user: User) {
        // A guest gets an empty list even when the stored user still has players, which hides the
        // container below.
        val players = if (ClubinPreferences.isLoggedIn) user.arrayMyPlayers.orEmpty() else listOf()
        with(menuBinding.wsPlayersSideMenuContainer) {
            // Old rows are removed first; since this runs on every menu opening, new rows would
            // otherwise stack onto the old ones.
            removeAllViews()
            players.forEach { player ->
                addView(menuRow(player.strName.orEmpty()).apply {
                    setOnClickListener {
                        startActivity(Intent(this@MainActivity, PlayerDetailActivity::class.java).apply {
                            // The player's first team supplies the team id. No teams, a null team
                            // id or a null player id each send 0.
                            putExtra(KEY_BASE_TEAM_ID, player.arrayTeams?.firstOrNull()?.id ?: 0)
                            putExtra(KEY_BASE_PLAYER_ID, player.id ?: 0)
                            putExtra(KEY_BASE_PLAYER_NAME, player.strName)
                            putExtra(KEY_BASE_PLAYER_IMAGE, player.strUrlImg)
                        })
                    }
                })
            }
            // The container is hidden when there are no rows.
            visibleIf(players.isNotEmpty())
        }
    }

    /**
     * The teams the home promotes (Room, stored by the home request), one row each.
     */
    fun paintPromotedTeams(menuBinding: SideMenuBinding) {
        // The LiveData arrives through a callback. observe is called inside lifecycleScope.main
        // because LiveData.observe must be called on the main thread.
        ClubinDatabase.getAllLivePromotedTeams { live ->
            lifecycleScope.main {
                // Tied to this activity's lifecycle, so updates stop once the activity is
                // destroyed; each emission rebuilds every row.
                live.observe(this@MainActivity, FunctionObserver { value ->
                    @Suppress("UNCHECKED_CAST")
                    val teams = (value as? List<PromotedTeam>).orEmpty().sortedBy { it.ord }
                    with(menuBinding.wsSideMenuContainer) {
                        removeAllViews()
                        teams.forEach { team ->
                            addView(menuRow(team.name.orEmpty()).apply {
                                // The tag is what selectOption's fallback branch reads to open
                                // this team's calendar.
                                tag = team
                                setOnClickListener { selectOption(it) }
                            })
                        }
                        visibleIf(teams.isNotEmpty())
                    }
                })
            }
        }
    }

    /**
     * Rows copy the start option's current text colour so they match the static entries, with 8 dp
     * of padding on every side.
     */
    private fun menuRow(text: String) = TextView(this).apply {
        this.text = text
        setTextColor(menuBinding.start.currentTextColor)
        setPadding(dpToPx(8))
    }

    fun openSeasonTickets() = startActivity(Intent(this, SeasonTicketsActivity::class.java).also(OpenSeasonTicketsIntent))

    /**
     * These helpers open an option as if its menu view had been tapped, so the highlight follows.
     */
    fun openCampus() = selectOption(menuBinding.campus)

    fun openNews() = selectOption(menuBinding.news)

    fun openShopFragment() = selectOption(menuBinding.shop)

    fun openVideosFragment() = selectOption(menuBinding.videos)

    fun openSocialNetworks() = selectOption(menuBinding.socialNetworks)

    fun openProfileFragment() = selectOption(menuBinding.profile)

    /**
     * The membership page of the club (the home's urlGetMember).
     */
    fun openGetMember() {
        startActivity(Intent(this, com.alletia.clubin.activities.WebViewActivity::class.java).apply {
            putExtra(com.alletia.clubin.activities.WEBVIEW_URL, ClubinPreferences.getMemberUrl)
        })
    }

    fun openMembershipRequiredAdvice(model: OnlyMembershipAdviceActivity.OnlyMembershipModel) {
        startActivity(Intent(this, OnlyMembershipAdviceActivity::class.java).apply {
            // The model travels as an intent extra, so it must be a type putExtra accepts, such as
            // Parcelable or Serializable.
            putExtra(OnlyMembershipAdviceActivity.ONLY_MEMBERSHIP_MODEL_EXTRA, model)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The content container id comes from the sbaseobjects library's resources.
        val fragment = supportFragmentManager.findFragmentById(com.alletia.sbaseobjects.R.id.fragmentContent)
        // A fragment implementing OnBackPressed that returns true consumes the press. For any
        // other result, or any other fragment, the default back handling runs.
        if ((fragment as? OnBackPressed)?.onBackPressed() == true) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
