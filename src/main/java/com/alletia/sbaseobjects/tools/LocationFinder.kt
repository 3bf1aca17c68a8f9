/*
 * Gets device locations from the platform LocationManager for an activity and passes each fix to a
 * callback as latitude, longitude and accuracy. Both getLocation and listenForLocations first
 * report any last known fix, then register a listener made by getListener, which stores it so
 * stop() can unregister it. The autostop flag makes that listener call stop() after its first fix.
 * getLocation is throttled through lastRequest, and by default a disabled GPS shows a dialog that
 * leads to the location settings.
 */
package com.alletia.sbaseobjects.tools

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.alletia.sbaseobjects.R

class LocationFinder(val activity: AppCompatActivity) {
    /**
     * Holds the single listener to unregister. getListener overwrites it and stop() clears it, so
     * only the most recently created listener can be removed.
     */
    private var locationListener : LocationListener? = null
    /**
     * When true, the next fix delivered to the listener resets this flag and calls stop().
     * getLocation sets it from justOnce.
     */
    var autostop = false
    private val manager by lazy {
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    fun stop() {
        // Resetting the timestamp lets the next getLocation call pass the one-minute throttle at
        // once.
        lastRequest = 0L
        if (locationListener == null) return

        locationListener?.let {
            // Updates are removed only while the permission is granted, but the stored reference
            // is dropped either way.
            if (activity.checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                manager.removeUpdates(it)
            }
        }

        locationListener = null
    }

    /**
     * Time in milliseconds of the last accepted getLocation call, or zero after stop().
     */
    private var lastRequest = 0L
    fun getLocation(
        justOnce: Boolean = false,
        onGpsDisabled: (() -> Unit) = {
            openGpsSettings()
        },
        onReceived: ((Double, Double, Float) -> Unit)) : Boolean {
        val now = System.currentTimeMillis()
        // Ignore requests made less than a minute after the previous one
        if (now - lastRequest < 60000) {
            dlog("GetLocation ignored", "LocationFinder")
            // A call made 30000 ms after an accepted one ends here and leaves the current listener
            // running.
            return false
        }

        lastRequest = now
        dlog("GetLocation received", "LocationFinder")

        stop()
        // stop() has just reset lastRequest to zero, so it must be set again or the throttle would
        // never take effect.
        lastRequest = now
        if (!activity.isGPSEnabled()) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled()
            return false
        }

        dlog("Asking for permission", "LocationFinder")

        // Without the permission, nothing is registered and the method still returns true.
        if (activity.checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // With empty Criteria and enabledOnly false, any provider may be picked. A null result
            // falls back to GPS.
            val provider = manager.getBestProvider(Criteria(), false) ?: LocationManager.GPS_PROVIDER

            manager.getLastKnownLocation(provider)?.let {
                onReceived(it.latitude, it.longitude, it.accuracy)
            }

            // This is set before registering, so the first fix from either provider triggers
            // stop().
            autostop = justOnce
            val listener = getListener(onReceived)
            try {
                // Asks for updates at most every 320 ms and only after at least 1 metre of
                // movement.
                manager.requestLocationUpdates(provider, 320L, 1f, listener)
            } catch (e: Exception) {
                Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
            }

            // Continuous mode also registers the same listener on the network provider, so fixes
            // from both providers reach one callback.
            if (!justOnce) {
                try {
                    manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 320L, 1f, listener)
                } catch (e: Exception) {
                    Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
                }
            }
        }

        return true
    }

    fun listenForLocations(
        requireGps: Boolean,
        onGpsDisabled: (() -> Unit) = {
            openGpsSettings()
        },
        onReceived: ((Double, Double, Float) -> Unit)): Boolean {

        if (requireGps && !activity.isGPSEnabled()) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled()
            return false
        }
        dlog("Asking for permission", "LocationFinder")

        val provider = if (requireGps) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

        try {
            // These calls sit inside the try because they can throw, for example a
            // SecurityException without permission. Failures are only logged, and true is still
            // returned.
            manager.getLastKnownLocation(provider)?.let {
                onReceived(it.latitude, it.longitude, it.accuracy)
            }

            // Removes the previous listener before storing the new one, so stop() unregisters
            // the only one registered.
            stop()
            val listener = getListener(onReceived)
            manager.requestLocationUpdates(provider, 320L, 1f, listener)

        } catch (e: Exception) {
            Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
        }

        return true
    }

    /**
     * The OK button opens the system location source settings. Any exception raised while building
     * or showing the dialog is logged.
     */
    fun openGpsSettings() {
        try {
            AlertDialog.Builder(activity)
                .setTitle(R.string.enable_gps_title)
                .setMessage(R.string.enable_gps_message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } catch (e: Exception) {
            Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
        }
    }

    private fun getListener(onReceived: ((Double, Double, Float) -> Unit)): LocationListener {
        val listener = object : LocationListener {
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                dlog("Status changed: provider[$provider] status[$status]", "LocationFinder")
            }

            override fun onLocationChanged(location: Location) {
                onReceived.invoke(location.latitude, location.longitude, location.accuracy)

                // The flag is read when each fix arrives, so changing autostop later also affects
                // a listener that is already registered.
                if (autostop) {
                    autostop = false
                    stop()
                }
            }

            override fun onProviderEnabled(provider: String) {
                dlog("Provider enabled: $provider", "LocationFinder")
            }

            override fun onProviderDisabled(provider: String) {
                dlog("Provider disabled: $provider", "LocationFinder")
            }
        }

        // This overwrites any previous reference, so an older listener that was not stopped first
        // can no longer be removed by stop().
        locationListener = listener
        return listener
    }
}
