/*
 * Turns an NDEF-discovered intent into a text code taken from the first record of the first
 * message, broadcasts that code inside the app, then finishes.
 */
package com.alletia.clubin

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alletia.skotlinextensions.elog

class NfcActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when {
            NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action -> {
                intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)?.also { rawMessages ->
                    try {
                        val messages = rawMessages.map { it as NdefMessage }
                        // first() throws on an empty message or record list; the catch logs it and
                        // nothing is broadcast.
                        val records = messages.first().records
                        val rawData = records.first().payload
                        // The payload is decoded as UTF-8, and removePrefix strips the fixed
                        // three-byte lead only if it is present.
                        val nfcCode = String(rawData, Charsets.UTF_8)
                            .removePrefix(String(byteArrayOf(0x02, 'e'.code.toByte(), 'n'.code.toByte())))

                        // Sent to this app only, so no other app reads the scanned code
                        val nfcIntent = Intent(BROADCAST_NFC_SCANNED).setPackage(packageName).apply {
                            putExtra(KEY_BROADCAST_NFC_CODE, nfcCode)
                        }
                        sendBroadcast(nfcIntent)
                    } catch (ex: Exception) {
                        elog(ex, this.javaClass.simpleName ?: "Unknown")
                    }
                }
            }
        }
        // Reached on every path, including a missing extra or any other action.
        finish()
    }
}
