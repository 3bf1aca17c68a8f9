/*
 * Creates and registers a non-exported receiver for the in-app scan broadcast and hands each
 * received code to the callback.
 */
package com.alletia.clubin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The receiver is registered at once, so the caller owns the returned receiver and must unregister
 * it.
 */
fun Context.prepareForNfc(onReceived: (String) -> Unit): BroadcastReceiver =
    object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts without the code extra are ignored.
            intent?.let { i ->
                i.getStringExtra(KEY_BROADCAST_NFC_CODE)?.let(onReceived)
            }
        }
    }.also {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below 33 the flag needs the compat form (a permission that only this app holds)
            ContextCompat.registerReceiver(this, it, IntentFilter(BROADCAST_NFC_SCANNED), ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(it, IntentFilter(BROADCAST_NFC_SCANNED), Context.RECEIVER_NOT_EXPORTED)
        }
    }

/**
 * NfcActivity uses this action and extra key too, so both sides must keep the same strings.
 */
const val BROADCAST_NFC_SCANNED = "nfcScanned"
const val KEY_BROADCAST_NFC_CODE = "nfcCode"
