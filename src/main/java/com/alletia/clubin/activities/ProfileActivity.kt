/*
 * Hosts the profile screen by setting the layout and placing a new ProfileFragment in its
 * container.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.fragments.ProfileFragment
import com.alletia.clubin.helpers.ClubinActivity

class ProfileActivity : ClubinActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)

        // replace leaves only this fragment in the container.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_profile_container, ProfileFragment())
            .commit()
    }
}
