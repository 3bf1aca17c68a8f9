/*
 * Wraps the multiple-permission result API. permissionsListener registers a launcher whose
 * callback forwards to the listener's current onReady. The data class then launches the request.
 * Registration has to happen while the activity or fragment is being created, and request or
 * requestGranted is called later. Each call replaces onReady, so only the latest callback hears
 * the result.
 */
package com.alletia.skotlinextensions

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

data class PermissionContractListener(
    var launcher: ActivityResultLauncher<Array<String>>,
    var permissions: List<String>,
    var onReady: (Boolean) -> Unit = {},
) {
    fun request(onReady: (Boolean) -> Unit) {
        this.onReady = onReady
        // An empty permission list reports true at once and never launches.
        if (permissions.isEmpty()) {
            onReady.invoke(true)
        } else {
            launcher.launch(permissions.toTypedArray())
        }
    }
    fun requestGranted(onGranted: () -> Unit) {
        // On denial nothing is called.
        this.onReady = { granted ->
            if (granted) {
                onGranted.invoke()
            }
        }
        if (permissions.isEmpty()) {
            onGranted.invoke()
        } else {
            launcher.launch(permissions.toTypedArray())
        }
    }
}

/**
 * Registers, before the activity starts, a request for permissions; the listener hears whether
 * all of them were granted.
 */
fun registerForPermissions(activity: AppCompatActivity, permissions: List<String>) = permissionsListener(activity, permissions)

fun registerForPermissions(fragment: Fragment, context: Context?, permissions: List<String>) = permissionsListener(fragment, permissions)

private fun permissionsListener(caller: ActivityResultCaller, permissions: List<String>): PermissionContractListener {
    // lateinit breaks the cycle between the launcher callback, which needs the listener, and the
    // listener, which needs the launcher. The callback only fires after a launch, by which time
    // the listener is assigned.
    lateinit var listener: PermissionContractListener
    // Reports granted only when the result map is non-empty and every value is true; an empty
    // result counts as denied.
    val launcher = caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        listener.onReady(result.isNotEmpty() && result.values.all { it })
    }
    return PermissionContractListener(launcher, permissions).also { listener = it }
}
