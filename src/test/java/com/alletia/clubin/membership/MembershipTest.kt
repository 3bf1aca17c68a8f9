package com.alletia.clubin.membership

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.R
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.activities.membership.MyMembershipActivity
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.activities.membership.viewmodel.KidsZoneReservationViewModel
import com.alletia.clubin.activities.membership.viewmodel.MyMembershipCardsViewModel
import com.alletia.clubin.activities.membership.viewmodel.MyMembershipEvents
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.show
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.campus.tapWhenShown
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Affiliate
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL

/** Membership and season tickets against the club API stand-in, logged in as its sample user. */
class MembershipTest : StandInsTest() {

    private lateinit var server: ClubinBackend

    @Before
    fun start() {
        server = ClubinBackend(0)
        System.setProperty(ClubinDatamanager.BASE_URL_PROPERTY, server.baseUrl)
        System.setProperty(ClubinDatamanager.CMS_URL_PROPERTY, server.baseUrl)
        ClubinPreferences.token = post("users/app/login", """{"strMail":"anna@example.org","strPwd":"secret1"}""")["token"].asString
    }

    @After
    fun stop() {
        System.clearProperty(ClubinDatamanager.BASE_URL_PROPERTY)
        System.clearProperty(ClubinDatamanager.CMS_URL_PROPERTY)
        server.stop()
    }

    private fun post(path: String, body: String): JsonObject {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The body is written before the response is read, and getInputStream throws an
        // IOException for an error status, so a refused request fails the test here.
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    private fun lastCode() = server.sentMessages.last()[1].substringAfter(": ")

    /** Links the tickets of the stand-in's id card 12345678Z with the code it "sends by SMS". */
    private fun linkTickets() {
        post("member/hash", """{"token":"${ClubinPreferences.token}","strIdCard":"12345678Z"}""")
        post("member/season-tickets", """{"token":"${ClubinPreferences.token}","strIdCard":"12345678Z","strHash":"${lastCode()}"}""")
    }

    private fun linkedTickets() = post("users/app/affiliates", """{"token":"${ClubinPreferences.token}"}""")
        .getAsJsonArray("arraySeasonTickets").map { it.asJsonObject["strMemberNo"].asString }

    /** The Compose nodes of a window, unmerged, where they are now (Robolectric draws no frames). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun View.nodes(): List<SemanticsNode> = (this as? ViewRootForTest)?.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(false) }
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).nodes() } }.orEmpty()

    /** Taps the last icon of the top bar that shows [title] (its icons show no text). */
    private fun Activity.tapTopBarIcon(title: String) {
        // Finds the bar by the node whose first text equals the title, and uses that node's bounds
        // as the bar's height.
        val nodes = window.decorView.nodes()
        val bar = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == title }.boundsInRoot
        // Any clickable node whose vertical centre lies within the title's bounds counts as an
        // icon of the bar; the one farthest right is tapped, and first or maxBy throws if no node
        // matches.
        nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in bar.top..bar.bottom }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!()
    }

    /** The window of the dialog on screen, once one shows. */
    private fun shownDialog(): View {
        // Waits until the latest dialog is showing, so an earlier dialog that was dismissed is not
        // used.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Recompositions applied so far, by every running composition. */
    private fun recompositions() = Recomposer.runningRecomposers.value.sumOf { it.changeCount }

    @Test
    fun theCardsOfTwoTicketsSettleAndTheTopBarUnlinksTheShownOne() {
        linkTickets()
        val cards = show(MyMembershipActivity::class.java)
        waitFor({ cards.shownTexts() }) { "1201" in cards.shownTexts() }
        // settled: nothing left to recompose
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The sum is taken twice, two seconds apart: if it still changed, some composition kept
        // recomposing without any input.
        val count = recompositions()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(count, recompositions())

        // Jan's ticket from its page indicator: the pager shows it (and keeps Anna's beside it)
        cards.tapWhenShown("JV")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // With tickets linked, the rightmost icon of this bar opens a dialog whose OK removes the
        // ticket the pager shows.
        cards.tapTopBarIcon(cards.getString(R.string.membership_my_season_tickets))
        shownDialog().tapWhenShown(cards.getString(R.string.ok))
        waitFor { linkedTickets() == listOf("1201") }
    }

    @Test
    fun anAffiliateCardLeadsToItsDetailWhereAKidsZonePlaceIsBooked() {
        // The affiliate is assigned before the screen opens, so its card is among those the screen
        // loads.
        post("users/app/assign-affiliate", """{"token":"${ClubinPreferences.token}","strHash":"AFI501"}""")
        val cards = show(MyMembershipActivity::class.java)
        // Each tap waits for its text to show, so the three taps follow the screen's navigation
        // one step at a time.
        cards.tapWhenShown(cards.getString(R.string.membership_memberno_prefix, "501"))
        cards.tapWhenShown(cards.getString(R.string.membership_kids_zone))
        cards.tapWhenShown(cards.getString(R.string.membership_reservation))
        // the booking dialog: one place, the consent ticked
        val dialog = shownDialog()
        // The dialog's content is composed after the window shows, so its text field is waited for
        // first.
        waitFor { dialog.nodes().any { SemanticsActions.SetText in it.config } }
        dialog.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("1"))
        // The consent box is the only toggleable node; its state is awaited below before the
        // booking title is tapped.
        dialog.nodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        waitFor { dialog.nodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On } }
        dialog.tapWhenShown(cards.getString(R.string.membership_kids_zone_reservation_title))
        // booked for affiliate 501: the list that the stand-in answers for it holds the place
        val places = cards.getString(R.string.membership_kids_zone_places) + ": 1"
        waitFor({ cards.shownTexts() }) { places in cards.shownTexts() }
    }

    @Test
    fun aSeasonTicketIsLinkedWithTheIdCardAndTheSmsCode() {
        // The view model is driven without any screen: events go straight to onEvent, with a bare
        // NavHostController and callbacks that do nothing.
        val model = MyMembershipCardsViewModel(SavedStateHandle())
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        fun send(event: MyMembershipEvents) = model.onEvent(event, nav, {}, {}, {})
        send(MyMembershipEvents.OnSeasonTicketAddClick)
        // The id is typed with spaces around and inside it and a lowercase letter, and the link
        // must still reach the code dialog.
        send(MyMembershipEvents.OnSeasonTicketAddIdChange(" 1234 5678z "))
        send(MyMembershipEvents.OnSeasonTicketAddLinkClick)
        waitFor { model.uiState.value.seasonTicketCodeDialog }
        assertTrue(model.uiState.value.seasonTicketCodeLabel.endsWith("01"))
        send(MyMembershipEvents.OnSeasonTicketCodeChange(" 0000 "))
        send(MyMembershipEvents.OnSeasonTicketCodeLinkClick)
        waitFor { model.uiState.value.error != null }
        assertEquals("The code is not valid", model.uiState.value.error)
        send(MyMembershipEvents.OnSeasonTicketCodeChange(lastCode()))
        send(MyMembershipEvents.OnSeasonTicketCodeLinkClick)
        // Both linked tickets appear in order, and the code dialog is closed.
        waitFor { model.uiState.value.affiliates.size == 2 }
        assertEquals(listOf("1201", "1202"), model.uiState.value.affiliates.map { it.strMemberNo })
        assertTrue(!model.uiState.value.seasonTicketCodeDialog)
    }

    @Test
    fun theInfoIconOfTheCardsScreenShowsTheAdvantagesPdf() {
        val cards = show(MyMembershipActivity::class.java)
        val title = cards.getString(R.string.membership_my_season_tickets)
        waitFor({ cards.shownTexts() }) { title in cards.shownTexts() }
        // With no tickets linked, the rightmost icon of this bar opens the PDF; the first test's
        // same tap, made with tickets linked, opens a dialog instead.
        cards.tapTopBarIcon(title)
        // the stand-in's files/ PDF has three pages
        waitFor { cards.window.decorView.pdfView()?.pageCount == 3 }
    }

    /**
     * Depth-first search through the view tree that returns the first PDFView it meets, or null.
     */
    private fun View.pdfView(): PDFView? = this as? PDFView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).pdfView() } }

    /** The stand-in's released seats of the linked tickets, as "ticket/match". */
    private fun releasedSeats() = listOf(201, 202).flatMap { ticket ->
        post("members/seasonTicketsMatches", """{"token":"${ClubinPreferences.token}","seasonTicketId":$ticket}""")
            .getAsJsonArray("arrayMatches").map { it.asJsonObject }.filter { it["isReleased"].asBoolean }.map { "$ticket/${it["id"]}" }
    }

    /** Waits for the dialog that shows [text], then taps [button] on it. */
    private fun answerDialog(text: String, button: String) {
        // Waits for a showing dialog that has the text, so a tap on a button of the dialog before
        // it is not possible.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.shownTexts()?.contains(text) == true }
        ShadowDialog.getLatestDialog().window!!.decorView.tapWhenShown(button)
    }

    @Test
    fun aSeatReleasedFromTheListIsRecoveredFromTheList() {
        // The tickets are linked first, so the release list has matches to show.
        linkTickets()
        val cards = show(MyMembershipActivity::class.java)
        val release = cards.getString(R.string.season_ticket_release_match_release)
        cards.tapWhenShown(cards.getString(R.string.tickets_release))
        // the cards screen has left: the list's title and its two matches
        waitFor({ cards.shownTexts() }) { cards.shownTexts().count { it == release } == 3 }

        // Of the three texts, tapText taps the first in tree order that has a node at or above it
        // that takes clicks.
        cards.tapWhenShown(release)
        answerDialog(cards.getString(R.string.season_ticket_release_dialog_title), cards.getString(R.string.clubin_yes))
        answerDialog("The seat has been released", cards.getString(R.string.ok))
        // Exactly one seat must be released across both tickets, and it belongs to match 502.
        val released = releasedSeats().single()
        assertTrue(released.endsWith("/502"))

        cards.tapWhenShown(cards.getString(R.string.season_ticket_release_match_recover))
        answerDialog(cards.getString(R.string.season_ticket_recover_dialog_title), cards.getString(R.string.clubin_yes))
        answerDialog("The seat has been recovered", cards.getString(R.string.ok))
        assertEquals(listOf<String>(), releasedSeats())
    }

    @Test
    fun aKidsZonePlaceIsBookedAndCancelled() {
        post("users/app/assign-affiliate", """{"token":"${ClubinPreferences.token}","strHash":"AFI501"}""")
        // The view model is made without the cards screen, so the selected affiliate is set on the
        // repository before the view model is created.
        MyMembershipRepository.selectedAffiliate = Affiliate(501, 501, "QR501", "12345678Z", null, "Anna", "2026-2027", "Vidal")
        val model = KidsZoneReservationViewModel(SavedStateHandle())
        waitFor { model.kidsMatchList.value?.size == 1 }
        val match = model.kidsMatchList.value!!.first()
        model.changeAmountText("many")
        model.kidsZoneMatchReservation(match)
        waitFor { model.error.value == "Not enough places" }
        model.changeAmountText("2")
        model.kidsZoneMatchReservation(match)
        // Two places booked, then cancelled back to zero, each read from the match list the view
        // model loads again.
        waitFor { model.kidsMatchList.value?.first()?.booking == 2 }
        model.kidsZoneMatchCancel(match)
        waitFor { model.kidsMatchList.value?.first()?.booking == 0 }
    }
}
