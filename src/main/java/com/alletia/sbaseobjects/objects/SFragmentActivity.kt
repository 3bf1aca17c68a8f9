package com.alletia.sbaseobjects.objects

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * Base of every activity: AppCompat, plus permission requests through the activity-result APIs,
 * dp conversion and hiding the keyboard.
 */
open class SFragmentActivity : AppCompatActivity() {

    interface PermissionListener {
        fun onPermissionsGranted()
        fun onPermissionsDenied()
    }

    private var mPermissionListener: PermissionListener? = null

    /**
     * Registered while the activity is built, so it is in place before STARTED. The listener hears
     * granted only when every asked permission was granted.
     */
    private val requestMultiplePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val listener = mPermissionListener ?: return@registerForActivityResult
        // The listener is cleared before it is called, so it may start a new request, and each
        // listener hears at most one result.
        mPermissionListener = null
        // An empty result, as when the request is interrupted, counts as denied.
        if (permissions.isNotEmpty() && permissions.values.all { it }) listener.onPermissionsGranted() else listener.onPermissionsDenied()
    }

    /**
     * Only permissions not already held are requested; if all are held the listener runs at once.
     */
    fun askForPermissions(permissions: Array<String>, listener: PermissionListener) {
        val permissionsToAsk = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // An empty permissions array also reports granted at once.
        if (permissionsToAsk.isEmpty()) listener.onPermissionsGranted() else {
            // Only one listener is pending. A second request before the result replaces it, and
            // the first then hears nothing.
            mPermissionListener = listener
            requestMultiplePermissions.launch(permissionsToAsk.toTypedArray())
        }
    }

    fun askForPermissions(permission: String, listener: PermissionListener) {
        askForPermissions(arrayOf(permission), listener)
    }

    fun dpToPx(dp: Int): Int = dpToPx(this, dp)

    /**
     * Hides the soft keyboard from whichever view holds the focus.
     */
    fun amagarTeclat() {
        // The decor view gives a window token even when nothing has focus.
        val view = currentFocus ?: window.decorView
        hideKeyboard(this, view)
    }

    /**
     * The default tag is the runtime class's simple name, so subclasses log under their own name.
     */
    fun dlog(msg: String, tag: String = this::class.java.simpleName) {
        Log.d(tag, msg)
    }

    companion object {
        fun dpToPx(context: Context, dp: Int): Int {
            // The result is rounded, not truncated. For example, 5 dp at density 2.75 is 13.75,
            // giving 14 px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).roundToInt()
        }

        internal fun hideKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
