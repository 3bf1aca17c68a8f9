/*
 * Wraps the platform LocationManager and the Activity Result permission API so that callers get
 * latitude, longitude, accuracy and provider through a lambda. getLocation throttles repeat calls,
 * checks GPS, asks for fine and coarse location, then delivers a cached fix and registers a
 * listener. listenForLocations registers a listener directly, without asking for permissions. Each
 * listener built by getListener is kept in locationListener so stop() can unregister it.
 * Permission requests share one launcher and two single-entry listener slots, which the launcher's
 * result callback fires and then clears.
 */
package com.alletia.sbaseobjects.tools

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alletia.sbaseobjects.R

/**
 * The activity defaults to the context when that is an AppCompatActivity. Only its value at
 * construction is used to register the permission launcher; later changes affect just
 * openGpsSettings.
 */
@Suppress("MemberVisibilityCanBePrivate")
class NewLocationFinder(
        val context: Context,
        var activity: AppCompatActivity? = context as? AppCompatActivity
) {
    interface PermissionListener {
        fun onPermissionsGranted()
        fun onPermissionsDenied()
    }

    companion object {
        private const val LOG_TAG = "LocationFinder"
    }

    /**
     * Only one listener of each kind can be pending at a time, so a second ask that needs a
     * dialog, made before the first result, overwrites the first.
     */
    private var mPermissionListener: PermissionListener? = null
    private var mSimplePermissionListener: () -> Unit = { }
    private val manager: LocationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    private var locationListener: LocationListener? = null
    /**
     * getLocation sets this from justOnce; the next live fix clears it and calls stop(), so a
     * one-shot request unregisters itself after one callback.
     */
    var autostop = false
    /**
     * Holds the epoch millis of the last accepted getLocation, and 0 means no throttle. For
     * example, a request at t=0 that is still listening makes a request at t=30s return false, but
     * if stop() ran at t=5s the t=30s request goes ahead.
     */
    private var lastRequest: Long = 0

    /**
     * The launcher is registered while the object is built, so it is null when no activity existed
     * then, and under AndroidX rules registration must happen before the activity is started. The
     * result map holds only the permissions actually launched: if coarse is already held and fine
     * is asked alone and denied, granted is empty but approximateServes is true, so the lambda
     * still runs.
     */
    private val requestMultiplePermissions = activity?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val granted = permissions.filterValues { it }
        // A request for precise location is served by approximate location too, granted now or
        // earlier, so the lambda still runs when the user keeps location approximate.
        val approximateServes = Manifest.permission.ACCESS_FINE_LOCATION in permissions &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // If nothing was granted and approximate location does not serve the request, both the
        // interface listener and the lambda listener are cleared without the lambda ever running.
        if (granted.isEmpty() && !approximateServes) {
            mPermissionListener?.onPermissionsDenied()
            mPermissionListener = null
            mSimplePermissionListener = { }
            return@registerForActivityResult
        }
        // With a partial grant, the interface listener gets onPermissionsDenied and the lambda is
        // dropped, unless approximate location serves it. For example, fine denied and coarse
        // granted gives 1 of 2, so the request counts as not granted for the interface listener.
        val allGranted = permissions.size == granted.size
        mPermissionListener?.also { listener ->
            if(allGranted) listener.onPermissionsGranted() else listener.onPermissionsDenied()
            mPermissionListener = null
        }
        if(allGranted || approximateServes) mSimplePermissionListener.invoke()
        // Resetting the lambda slot after each result means one dialog result settles whatever
        // listeners are pending in both slots, each at most once.
        mSimplePermissionListener = { }
    }

    fun stop() {
        lastRequest = 0
        locationListener?.let {
            // removeUpdates runs only once approximate location, which any listener was registered
            // with, is held. If a permission dialog is shown instead, locationListener is already
            // cleared on the next line, before removal happens.
            askForPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                manager.removeUpdates(it)
            }

            locationListener = null
        }
    }

    /**
     * Besides building the listener, this stores it in locationListener, replacing any earlier
     * reference, so that stop() and listenForLocations can remove it later.
     */
    private fun getListener(onReceived: (latitude: Double, longitude: Double, accuracy: Float, provider: String) -> Unit): LocationListener {
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                onReceived(location.latitude, location.longitude, location.accuracy, location.provider ?: "unknown")
                if (autostop) {
                    autostop = false
                    stop()
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                dlog("Status changed: provider[$provider] status[$status]", LOG_TAG)
            }

            override fun onProviderEnabled(provider: String) {
                dlog("Provider enabled: $provider", LOG_TAG)
            }

            override fun onProviderDisabled(provider: String) {
                dlog("Provider disabled: $provider", LOG_TAG)
            }
        }.also {
            locationListener = it
        }
    }

    @SuppressLint("MissingPermission")
    fun getLocation(
            justOnce: Boolean = false,
            minTime: Long = 320,
            minDistance: Float = 1f,
            onGpsDisabled: () -> Unit = { openGpsSettings() },
            criteria: Criteria = Criteria(),
            requireGps: Boolean = false,
            getLastKnownLocation: Boolean = true,
            onReceived: (latitude: Double, longitude: Double, accuracy: Float, provider: String) -> Unit
    ): Boolean {

        // Requests closer than a minute apart are ignored
        if (System.currentTimeMillis() - lastRequest < 60000) {
            dlog("GetLocation ignored", LOG_TAG)
            return false
        }

        dlog("GetLocation received", LOG_TAG)

        // The throttle is checked before stop(), because stop() zeroes lastRequest; the previous
        // listener is asked to unregister before a new one is made.
        stop()
        lastRequest = System.currentTimeMillis()
        // lastRequest is already set when GPS turns out to be off, so another call within a minute
        // is still ignored unless stop() runs.
        if (!isGPSEnabled(context)) {

            dlog("GPS Disabled", LOG_TAG)

            onGpsDisabled()
            return false
        }
        dlog("Asking for permission", LOG_TAG)

        // The block runs after the dialog, or at once when both permissions are held. getLocation
        // returns true either way, so true means a request was started, not that a fix arrived.
        askForPermissions(
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            // getBestProvider with enabledOnly false may pick a disabled provider; when it finds
            // none at all, GPS is used.
            val provider = if (requireGps) LocationManager.GPS_PROVIDER else manager.getBestProvider(criteria, false) ?: LocationManager.GPS_PROVIDER

            dlog("Selected provider: $provider", LOG_TAG)

            // The cached fix is passed on first, under the selected provider's name rather than
            // its own, and it does not count as the single fix that triggers autostop.
            if (getLastKnownLocation) {
                manager.getLastKnownLocation(provider)?.also { location ->
                    onReceived(location.latitude, location.longitude, location.accuracy, provider)
                }
            }
            autostop = justOnce
            val listener = getListener(onReceived)
            try {
                // Updates arrive on the main thread. The same listener object serves this
                // registration and the network one, so a single removeUpdates in stop() ends both.
                manager.requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper())
            } catch (e: Exception) {
                Log.e(LOG_TAG, "Error: ${e.localizedMessage}", e)
            }
            // Continuous listening also receives network-based updates
            if (!justOnce) {
                try {
                    // Network updates use a fixed 320 ms and 1 m, not minTime and minDistance.
                    manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 320, 1f, listener, Looper.getMainLooper())
                } catch (e: Exception) {
                    Log.e(LOG_TAG, "Error: ${e.localizedMessage}", e)
                }
            }
        }
        return true
    }

    @SuppressLint("MissingPermission")
    fun listenForLocations(
            requireGps: Boolean,
            onGpsDisabled: () -> Unit = { openGpsSettings() },
            onReceived: (latitude: Double, longitude: Double, accuracy: Float, provider: String) -> Unit
    ): Boolean {
        // Unlike getLocation, this does not check permissions or throttle. A missing permission
        // surfaces as the caught exception.
        if (requireGps && !isGPSEnabled(context)) {
            dlog("GPS Disabled", LOG_TAG)
            onGpsDisabled()
            return false
        }
        dlog("Asking for permission", LOG_TAG)
        // Without requireGps, the GPS state is never checked and the network provider is used.
        val provider = if (requireGps) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        try {
            dlog("Selected provider: $provider", LOG_TAG)
            // The old listener is removed directly rather than through stop(), so lastRequest and
            // autostop keep their values.
            locationListener?.let { manager.removeUpdates(it) }
            manager.getLastKnownLocation(provider)?.also { location ->
                onReceived(location.latitude, location.longitude, location.accuracy, provider)
            }
            // With no Looper argument, callbacks go to the calling thread's looper, so this must
            // run on a looper thread. Any exception in this block is only logged, and true is
            // still returned.
            manager.requestLocationUpdates(provider, 320, 1f, getListener(onReceived))
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Error: ${e.localizedMessage}", e)
        }
        return true
    }

    fun openGpsSettings() {
        // The dialog is posted 500 ms later on the main thread and reads activity only at that
        // moment, so it is skipped if activity is null then; errors while showing it are logged.
        Handler(Looper.getMainLooper()).postDelayed( {
            activity?.also { action ->
                try {
                    AlertDialog.Builder(action, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
                            .setTitle(R.string.enable_gps_title)
                            .setMessage(R.string.enable_gps_message)
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                action.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                } catch (e: Exception) {
                    Log.e(LOG_TAG, "Error: ${e.localizedMessage}", e)
                }
            }
        }, 500)
    }

    /**
     * Only the permissions not yet granted are launched. If none remain, onPermissionsGranted runs
     * at once on the calling thread and the stored listener is left untouched.
     */
    fun askForPermissions(permissions: Array<String>, listener: PermissionListener) {
        val permissionsToAsk = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissionsToAsk.isEmpty()) listener.onPermissionsGranted() else {
            mPermissionListener = listener
            requestMultiplePermissions?.launch(permissionsToAsk.toTypedArray())
        }
    }

    fun askForPermissions(permission: String, listener: PermissionListener) {
        askForPermissions(arrayOf(permission), listener)
    }

    fun askForPermissions(listener: PermissionListener, vararg permissions: String) {
        askForPermissions(permissions.toList(), listener)
    }

    /**
     * The lambda runs only when every requested permission is granted, or, for precise location,
     * when approximate location is held. On any other denial it is silently discarded.
     */
    fun askForPermissions(permissions: Array<String>, listener: () -> Unit) {
        val permissionsToAsk = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissionsToAsk.isEmpty()) listener() else {
            mSimplePermissionListener = listener
            requestMultiplePermissions?.launch(permissionsToAsk.toTypedArray())
        }
    }

    fun askForPermissions(permissions: List<String>, listener: PermissionListener) {

        val permissionsToAsk = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissionsToAsk.isEmpty()) listener.onPermissionsGranted() else {
            mPermissionListener = listener
            requestMultiplePermissions?.launch(permissionsToAsk.toTypedArray())
        }
    }

    fun askForPermissions(permission: String, listener:() -> Unit) {
        askForPermissions(arrayOf(permission), listener)
    }
}
