/*
 * Registers an insets listener that, each time insets are applied to the view, copies the system
 * bar heights into its top and bottom margins.
 */
package com.alletia.skotlinextensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import kotlin.jvm.JvmStatic

/**
 * Applies the system bar insets as top and bottom margins of a view.
 */
object InsetUtils {

    @JvmStatic
    fun fixInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { it, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The view's layout params must be MarginLayoutParams, or the cast fails.
            it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBars.top
                bottomMargin = statusBars.bottom
            }
            // Consuming the insets stops them from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
    }

}
