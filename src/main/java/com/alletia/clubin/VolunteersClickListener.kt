/*
 * Gates the click on login state: logged-in users reach selectOption with the view, while anyone
 * else gets openWelcome instead.
 */
package com.alletia.clubin

import android.view.View
import com.alletia.clubin.helpers.ClubinPreferences

class VolunteersClickListener(
    private val activity : MainActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if( ClubinPreferences.isLoggedIn )
            activity.selectOption(v)
        else
            activity.openWelcome()
    }
}
