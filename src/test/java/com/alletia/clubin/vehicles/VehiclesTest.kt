package com.alletia.clubin.vehicles

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import com.alletia.clubin.MainActivity
import com.alletia.clubin.NfcActivity
import com.alletia.clubin.R
import com.alletia.clubin.account.logIn
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.campus.StandInsTest
import com.alletia.clubin.campus.shownTexts
import com.alletia.clubin.campus.tapWhenShown
import com.alletia.clubin.campus.withMainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** The vehicles from the side menu: a vehicle's tag held to the phone takes it, an unknown tag is refused. */
class VehiclesTest : StandInsTest() {

    /** What Android hands to NfcActivity when a tag with this text record is held to the phone. */
    private fun scan(main: MainActivity, code: String) {
        val intent = Intent(main, NfcActivity::class.java).setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createTextRecord("en", code))))
        // create() is enough: as NfcTest shows, the code is sent while the activity is being
        // created.
        Robolectric.buildActivity(NfcActivity::class.java, intent).create()
    }

    @Test
    fun aKnownTagTakesTheVehicleAnUnknownOneIsRefused() {
        logIn("secret1")
        withMainActivity { main ->
            // the menu's options take taps once the start screen is up
            waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
            main.menuBinding.vehicles.performClick()
            waitFor { main.shownTexts().contains(main.getString(R.string.vehicles_title)) }

            // An unknown tag is refused with a toast, and nothing is reserved.
            scan(main, "VEH-9")
            waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.vehicles_not_found) }

            scan(main, "VEH-1")
            // A known tag asks to reserve, naming the model and plate. The OK below confirms it.
            waitFor { main.shownTexts().contains(main.getString(R.string.vehicles_reserve, "Seat Leon", "1234ABC")) }
            main.tapWhenShown(main.getString(android.R.string.ok))
            waitFor { main.shownTexts().containsAll(listOf(main.getString(R.string.vehicles_reserved_title), "1234ABC", "Seat Leon")) }
        }
    }
}
