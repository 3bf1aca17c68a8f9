/*
 * Reacts to side-menu state changes, calling checkUserProfile only on opening; closing does
 * nothing.
 */
package com.alletia.clubin

import com.alletia.sbaseobjects.views.SSideMenu

class SideMenuStateListener(
    private val activity : MainActivity
) : SSideMenu.SSideMenuStateListener {
    override fun onStateChanged(open: Boolean) {
        if(open) activity.checkUserProfile()
    }
}
