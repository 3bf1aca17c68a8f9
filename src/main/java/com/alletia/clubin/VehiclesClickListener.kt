/*
 * On each click, forwards the tapped view to MainActivity.selectOption without any checks.
 */
package com.alletia.clubin

import android.view.View

class VehiclesClickListener(
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.selectOption(v)
    }
}
