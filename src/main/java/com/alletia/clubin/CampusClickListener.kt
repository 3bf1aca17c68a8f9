/*
 * Routes a click by login state: when ClubinPreferences reports no login, WelcomeActivity opens;
 * otherwise the view goes to selectOption.
 */
package com.alletia.clubin

import android.content.Intent
import android.view.View
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.helpers.ClubinPreferences

class CampusClickListener(
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!ClubinPreferences.isLoggedIn) {
            val intent = Intent(activity, WelcomeActivity::class.java)
            // Request code -1 is negative, so no result comes back to onActivityResult.
            activity.startActivityForResult(intent, -1)
            activity.overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
        } else {
            activity.selectOption(v)
        }
    }
}
