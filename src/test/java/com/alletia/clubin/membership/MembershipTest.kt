package com.alletia.clubin.membership

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.activities.membership.viewmodel.KidsZoneReservationViewModel
import com.alletia.clubin.activities.membership.viewmodel.MyMembershipCardsViewModel
import com.alletia.clubin.activities.membership.viewmodel.MyMembershipEvents
import com.alletia.clubin.activities.membership.viewmodel.SeasonTicketReleaseSeatViewModel
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Membership and season tickets against the club API stand-in, logged in as its sample user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class MembershipTest {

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
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    private fun lastCode() = server.sentMessages.last()[1].substringAfter(": ")

    /** Links the tickets of the stand-in's id card 12345678Z with the code it "sends by SMS". */
    private fun linkTickets() {
        post("member/hash", """{"token":"${ClubinPreferences.token}","strIdCard":"12345678Z"}""")
        post("member/season-tickets", """{"token":"${ClubinPreferences.token}","strIdCard":"12345678Z","strHash":"${lastCode()}"}""")
    }

    @Test
    fun aSeasonTicketIsLinkedWithTheIdCardAndTheSmsCode() {
        val model = MyMembershipCardsViewModel(SavedStateHandle())
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        fun send(event: MyMembershipEvents) = model.onEvent(event, nav, {}, {}, {})
        send(MyMembershipEvents.OnSeasonTicketAddClick)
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
        waitFor { model.uiState.value.affiliates.size == 2 }
        assertEquals(listOf("1201", "1202"), model.uiState.value.affiliates.map { it.strMemberNo })
        assertTrue(!model.uiState.value.seasonTicketCodeDialog)
    }

    @Test
    fun aSeatIsReleasedAndRecovered() {
        linkTickets()
        MyMembershipRepository.selectedSeasonTicket =
            AffiliateSeasonTicket(201, null, "990001201", null, null, "1201", "Anna", null, "12", "Vidal", null, null, "A", null)
        val model = SeasonTicketReleaseSeatViewModel(SavedStateHandle())
        model.matchList()
        waitFor { model.matchList.value?.size == 2 }
        val match = model.matchList.value!!.first()
        model.releaseSeat(match)
        waitFor { model.matchList.value?.first()?.isReleased == true }
        model.releaseSeat(match)
        waitFor { model.error.value == "The seat is already released" }
        model.recoverSeat(match)
        waitFor { model.matchList.value?.first()?.isReleased == false }
    }

    @Test
    fun aKidsZonePlaceIsBookedAndCancelled() {
        post("users/app/assign-affiliate", """{"token":"${ClubinPreferences.token}","strHash":"AFI501"}""")
        MyMembershipRepository.selectedAffiliate = Affiliate(501, 501, "QR501", "12345678Z", null, "Anna", "2026-2027", "Vidal")
        val model = KidsZoneReservationViewModel(SavedStateHandle())
        waitFor { model.kidsMatchList.value?.size == 1 }
        val match = model.kidsMatchList.value!!.first()
        model.changeAmountText("many")
        model.kidsZoneMatchReservation(match)
        waitFor { model.error.value == "Not enough places" }
        model.changeAmountText("2")
        model.kidsZoneMatchReservation(match)
        waitFor { model.kidsMatchList.value?.first()?.booking == 2 }
        model.kidsZoneMatchCancel(match)
        waitFor { model.kidsMatchList.value?.first()?.booking == 0 }
    }
}
