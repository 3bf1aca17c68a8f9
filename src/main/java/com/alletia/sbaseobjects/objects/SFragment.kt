package com.alletia.sbaseobjects.objects

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: the layout is given to the constructor.
 */
open class SFragment(@LayoutRes resid: Int) : Fragment(resid) {

    /**
     * Hides the soft keyboard; does nothing while the fragment has no view.
     */
    fun amagarTeclat() {
        // The activity's focused view comes first, then this fragment's view. With neither, it
        // returns without hiding.
        val view = activity?.currentFocus ?: view ?: return
        SFragmentActivity.hideKeyboard(view.context, view)
    }

    /**
     * Called by the hosting screen on back; true when the fragment handled it.
     */
    open fun onBackPressed(): Boolean = false
}
