package com.alletia.clubin.vehicles

import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.NfcActivity
import com.alletia.clubin.prepareForNfc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A vehicle's NFC tag: the text record's code reaches the screen that waits for it. */
@RunWith(RobolectricTestRunner::class)
class NfcTest {
    @Test
    fun aTagsTextRecordIsBroadcastToTheWaitingScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val codes = mutableListOf<String>()
        val receiver = context.prepareForNfc { codes += it }
        // what Android hands to the activity when a tag with a text record is held to the phone
        val tag = NdefMessage(NdefRecord.createTextRecord("en", "VEH-1"))
        val intent = Intent(context, NfcActivity::class.java)
            .setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(tag))
        val activity = Robolectric.buildActivity(NfcActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("VEH-1"), codes)
        // for this app only: no other app reads the code
        assertEquals(context.packageName, shadowOf(context as android.app.Application).broadcastIntents.last().`package`)
        assertTrue(activity.isFinishing)
        context.unregisterReceiver(receiver)
    }
}
