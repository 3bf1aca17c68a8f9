/*
 * Turns the Bluetooth adapter on or off and calls onComplete once it reaches the requested state.
 * Each function registers a non-exported receiver for ACTION_STATE_CHANGED before calling enable
 * or disable. The receiver unregisters itself when the target state arrives. If the adapter is
 * already in that state, onComplete runs at once and nothing is registered. Both bodies run inside
 * tryCatch.
 */
package com.alletia.skotlinextensions

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

@Deprecated("Ja no funciona: Bloquejat per Android")
fun Context.enableBluetooth(onComplete: () -> Unit = {}) {
    tryCatch {
        ContextCompat.getSystemService(this@enableBluetooth, BluetoothManager::class.java)?.let { manager ->
            val adapter = manager.adapter
            if (!adapter.isEnabled) {
                ContextCompat.registerReceiver(
                    this@enableBluetooth,
                    object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent?) {
                            intent.log("BluetoothExtension")
                            // EXTRA_STATE defaults to 0 and a null intent compares false, so
                            // intermediate states such as turning on are ignored; if STATE_ON
                            // never arrives, the receiver stays registered and onComplete never
                            // runs.
                            if (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                                this@enableBluetooth.unregisterReceiver(this)
                                onComplete()
                            }
                        }

                    },
                    IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )

                // enable() is called only after the receiver is registered, so the broadcast for
                // this change is not missed.
                adapter.enable()
            } else {
                onComplete()
            }
        }
    }
}

@Deprecated("Ja no funciona: Bloquejat per Android")
fun Context.disableBluetooth(onComplete: () -> Unit = {}) {
    tryCatch {
        ContextCompat.getSystemService(this@disableBluetooth, BluetoothManager::class.java)?.let { manager ->
            val adapter = manager.adapter
            if (adapter.isEnabled) {
                ContextCompat.registerReceiver(
                    this@disableBluetooth,
                    object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent?) {
                            intent.log("BluetoothExtension")
                            // Mirrors the enable path, but waits for STATE_OFF.
                            if (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_OFF) {
                                this@disableBluetooth.unregisterReceiver(this)
                                onComplete()
                            }
                        }

                    },
                    IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )

                // As with enable, disable() comes after registration so the state broadcast
                // reaches the receiver.
                adapter.disable()
            } else {
                onComplete()
            }
        }
    }
}
