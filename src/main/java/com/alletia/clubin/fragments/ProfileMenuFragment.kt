/*
 * Shows the signed-in user's picture, name and email from ClubinPreferences above a list of four
 * menu entries, each of which opens another screen. The entries are built lazily and passed to one
 * adapter, which onViewCreated attaches to the list. The header is filled once the view exists. It
 * is filled again when the edit-profile screen returns RESULT_OK, so the shown data follows what
 * that screen saved.
 */
package com.alletia.clubin.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.activities.ChangePasswordActivity
import com.alletia.clubin.activities.EditProfileActivity
import com.alletia.clubin.activities.PlayersActivity
import com.alletia.clubin.activities.membership.MyMembershipActivity
import com.alletia.clubin.adapters.TeamsMenuAdapter
import com.alletia.clubin.databinding.FragmentProfileMenuBinding
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.BaseTeamMenuItem
import com.alletia.skotlinextensions.loadUrlCircle
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle

class ProfileMenuFragment : BaseMainFragment(R.layout.fragment_profile_menu) {
    /**
     * Set in onViewCreated; while it is null, updateUserInfo does nothing.
     */
    private var binding: FragmentProfileMenuBinding? = null

    /**
     * This list is first read through menuAdapter in onViewCreated. Each click lambda looks up the
     * activity at tap time and does nothing if the fragment is detached by then.
     */
    private val menuItems: MutableList<BaseTeamMenuItem> by lazy {
        mutableListOf(
            BaseTeamMenuItem(1, R.drawable.perfil_dades, R.string.profile_menu_data) {
                activity?.let {
                    // 19238 is the request code of the edit-profile screen, checked in onActivityResult
                    startActivityForResult(Intent(it, EditProfileActivity::class.java).apply { }, 19238)
                }
            },
            BaseTeamMenuItem(2, R.drawable.perfil_abonaments, R.string.profile_menu_season_tickets) {
                activity?.let { startActivityForResult(Intent(it, MyMembershipActivity::class.java).apply { }, -1) }
            },
            BaseTeamMenuItem(3, R.drawable.perfil_jugadors, R.string.profile_menu_players) {
                activity?.let { startActivityForResult(Intent(it, PlayersActivity::class.java).apply { }, -1) }
            },
            BaseTeamMenuItem(4, R.drawable.perfil_contrasenya, R.string.profile_menu_change_password) {
                activity?.let { startActivityForResult(Intent(it, ChangePasswordActivity::class.java).apply { }, -1) }
            }
        )
    }
    private val menuAdapter: TeamsMenuAdapter by lazy {
        TeamsMenuAdapter().apply {
            setItems(menuItems)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileMenuBinding.bind(view).apply {
            mainMenu.setOnClickListenerWithThrottle {
                getMainActivity { toggleMenu() }
            }
            menu.adapter = menuAdapter
        }
        updateUserInfo()
    }

    /**
     * Reads the user from ClubinPreferences again on every call. A non-blank urlImg is loaded as a
     * circle. A blank one, such as "" or "  ", gets a placeholder chosen by isMale() instead.
     */
    private fun updateUserInfo() = binding?.run {
        if (ClubinPreferences.user.urlImg.isNotBlank()) {
            userPicture.loadUrlCircle(ClubinPreferences.user.urlImg)
        } else {
            if (ClubinPreferences.user.isMale()) {
                userPicture.setImageResource(R.drawable.placeholder_basquet_home)
            } else {
                userPicture.setImageResource(R.drawable.placeholder_basquet_dona)
            }
        }
        userName.text = ClubinPreferences.user.fullName
        userEmail.text = ClubinPreferences.user.mail
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a cancelled edit, leaves the header as it was. In every case
        // the result is still passed on to super.
        if (requestCode == 19238 && resultCode == Activity.RESULT_OK) {
            updateUserInfo()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
