/*
 * Displays the user held in ClubinPreferences and refreshes it from the server. drawUser copies
 * the stored user into the views, and getData shows the spinner, calls userProfile and then
 * redraws on success or shows the error message in a dialog. onViewCreated draws at once, and
 * onResume draws and fetches again, so changes made in the edit-profile or change-password screens
 * appear on return. Both helpers do nothing until the binding is stored.
 */
package com.alletia.clubin.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.activities.ChangePasswordActivity
import com.alletia.clubin.activities.EditProfileActivity
import com.alletia.clubin.databinding.FragmentProfileBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toString

class ProfileFragment : ClubinFragment(R.layout.fragment_profile) {

    private var binding: FragmentProfileBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentProfileBinding.bind(view)

        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.edit.setOnClickListener {
            activity?.also {
                val intent = Intent(it, EditProfileActivity::class.java)
                // A negative request code means no result comes back to this fragment; onResume
                // picks up any changes instead.
                startActivityForResult(intent, -1, null)
            }
        }

        binding.changePassword.setOnClickListener {
            activity?.also {
                val intent = Intent(it, ChangePasswordActivity::class.java)
                startActivityForResult(intent, -1, null)
            }
        }

        binding.swipe.setColorSchemeResources(R.color.colorAccent)
        binding.swipe.setOnRefreshListener { getData() }

        // Stored before drawUser, which reads through the nullable binding.
        this.binding = binding

        drawUser()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the screen, first showing the stored copy, then refreshing it
        // from the server.
        drawUser()

        getData()
    }

    private fun getData() = binding?.apply {
        swipe.isRefreshing = true
        ClubinDatamanager.userProfile { ok, message ->
            swipe.isRefreshing = false
            if (!ok) {
                message.alertDialog(root.context, R.style.ClubinDialog)
            } else {
                drawUser()
            }
        }
    }

    private fun drawUser() = binding?.apply {
        val user = ClubinPreferences.user

        user.drawAvatarInto(teamLogo)

        userFullName.setString(user.fullName)
        userEmail.setString(user.mail)
        userName.setString(user.name)
        userSurname.setString(user.surname)
        birthdate.setString(user.birthdateObject.toString("dd/MM/yyyy"))
        // A missing postal code is shown as an empty field.
        zip.setString(user.postalCode ?: "")
        phone.setString(user.phone)
        // Only "m" or "M" maps to male; any other value, including an empty string, is shown as
        // female.
        val genderLong = if (user.gender.lowercase() == "m") {
            getString(R.string.register_male)
        } else {
            getString(R.string.register_female)
        }
        sex.setString(genderLong)
    }
}
