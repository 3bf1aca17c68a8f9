/*
 * Configures a WebView's settings and connects its file chooser to the AndroidX activity result
 * API. enableFilePicker registers a permission request and single- and multiple-content pickers on
 * the given activity, or on the fragment when no activity is given. The Chrome client stores the
 * WebView's callback and launches a picker. The shared fileResult lambda then answers that
 * callback and clears it.
 */
package com.alletia.skotlinextensions

import android.Manifest
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Sets up common values and stuffs to our WebView.
 */
fun WebView.setup(
    javaScriptEnabled: Boolean = true,
    builtInZoomControls: Boolean = true,
    supportZoom: Boolean = true,
    loadWithOverviewMode: Boolean = true,
    useWideViewport: Boolean = true) {
    settings.javaScriptEnabled = javaScriptEnabled
    // A scale of 1 percent asks for the smallest zoom the WebView allows, so the page starts fully
    // zoomed out.
    setInitialScale(1)
    settings.builtInZoomControls = builtInZoomControls
    settings.setSupportZoom(supportZoom)
    settings.loadWithOverviewMode = loadWithOverviewMode
    settings.useWideViewPort = useWideViewport
}

/**
 * Allows to select files of the type specified in "fileType" from the built-in file picker.
 */
fun WebView.enableFilePicker(
    activity: AppCompatActivity? = null,
    fragment: Fragment? = null,
    fileType: String = "image/*",
    multipleFiles: Boolean = false
) {
    // Holds the WebView's pending callback from onShowFileChooser until the picker result; both
    // pickers share it.
    var fileCallback: (ValueCallback<Array<Uri>>)? = null

    val contract = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    // When activity and fragment are both null, the listener and both launchers are null, so
    // nothing can be launched or requested.
    val permissionListener = activity?.run { registerForPermissions(this, contract) }
            ?: fragment?.let { registerForPermissions(it, context, contract) }

    // No file (a cancelled pick) answers null, which the WebView takes as a cancel.
    val fileResult: (List<Uri>) -> Unit = {
        fileCallback?.onReceiveValue(it.takeIf { it.isNotEmpty() }?.toTypedArray())
        fileCallback = null
    }

    // registerForActivityResult has to run before the activity or fragment is started, so this
    // function must be called early, such as in onCreate.
    val fileContract =
        activity?.registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            fileResult.invoke(listOfNotNull(uri))
        } ?: fragment?.registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            fileResult.invoke(listOfNotNull(uri))
        }

    val filesContract =
        activity?.registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            fileResult
        )
            ?: fragment?.registerForActivityResult(
                ActivityResultContracts.GetMultipleContents(),
                fileResult
            )

    webChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            if (context.cameraPermission && context.writeExternalStoragePermission) {
                fileCallback = filePathCallback
                if (multipleFiles) filesContract?.launch(fileType)
                else fileContract?.launch(fileType)
                return true
            } else permissionListener?.request { granted ->
                // The callback is answered once: by the picker once both are granted, else with none.
                if (granted) onShowFileChooser(webView, filePathCallback, fileChooserParams)
                else filePathCallback?.onReceiveValue(null)
            }
            // True tells the WebView its callback will be answered later. With no listener this
            // returns false, and the callback is never used.
            return permissionListener != null
        }
    }
}
