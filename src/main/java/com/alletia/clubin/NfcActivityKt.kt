/*
 * Registers a receiver for the scan broadcast, passes each code string it carries to the callback,
 * and returns the receiver so the caller can unregister it.
 */
package com.alletia.clubin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

fun Context.prepareForNfc(onReceived: (String) -> Unit): BroadcastReceiver =
    object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing code extra is ignored, so the callback never sees null.
            intent?.let { i ->
                i.getStringExtra(KEY_BROADCAST_NFC_CODE)?.let(onReceived)
            }
        }
    }.also {
        // The overload with export flags exists from API 33, where it keeps the receiver from
        // getting other apps' broadcasts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(it, IntentFilter(BROADCAST_NFC_SCANNED))
        } else {
            registerReceiver(it, IntentFilter(BROADCAST_NFC_SCANNED), Context.RECEIVER_NOT_EXPORTED)
        }
    }

/**
 * The action string and the extra key must match whatever side sends the broadcast.
 */
const val BROADCAST_NFC_SCANNED = "nfcScanned"
const val KEY_BROADCAST_NFC_CODE = "nfcCode"
