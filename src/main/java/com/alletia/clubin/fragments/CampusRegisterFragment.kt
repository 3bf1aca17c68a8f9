/*
 * Lets the user register with a campus code: the editor action on the code field triggers the
 * action button, which sends the trimmed code through ClubinDatamanager.campusRegister. On failure
 * the returned message is shown in a dialog. On success the main activity opens the campus screen.
 * Each resume asks the main activity to check the user profile.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.databinding.FragmentCampusRegisterBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.string

class CampusRegisterFragment : BaseMainFragment(R.layout.fragment_campus_register) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(FragmentCampusRegisterBinding.bind(view)) {
            menu.setOnClickListener { getMainActivity { it.toggleMenu() } }

            registerCode.setOnEditorAction {
                action.performClick()
            }

            action.setOnClickListener {
                // Both the field and the button stay disabled until the callback runs, so repeated
                // taps or editor actions cannot start a second request.
                registerCode.disable()
                action.disable()
                val campusCode = registerCode.string.trim()
                ClubinDatamanager.campusRegister(campusCode) { success, message ->
                    registerCode.enable()
                    action.enable()
                    if (!success) {
                        message.alertDialog(view.context)
                    } else {
                        getMainActivity { it.openCampus() }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getMainActivity { it.checkUserProfile() }
    }
}
