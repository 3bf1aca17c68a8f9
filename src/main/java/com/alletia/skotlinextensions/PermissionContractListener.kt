package com.alletia.skotlinextensions

import androidx.activity.result.ActivityResultLauncher

data class PermissionContractListener(
    var launcher: ActivityResultLauncher<Array<String>>,
    var permissions: List<String>,
    var onReady: (Boolean) -> Unit = {},
) {
    // An empty permission list reports true at once without launching; otherwise onReady waits for
    // the launcher result.
    fun request(onReady: (Boolean) -> Unit) {
        this.onReady = onReady
        if (permissions.isEmpty()) {
            onReady.invoke(true)
        } else {
            launcher.launch(permissions.toTypedArray())
        }
    }
    // onGranted runs only on a true result; with no permissions it runs at once.
    fun requestGranted(onGranted: () -> Unit) {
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
