/*
 * Shows a fixed menu of four campus sections, each tap opening that section's own screen. The
 * items and the adapter are created lazily on first use and then kept by the fragment, so a
 * recreated view reuses the same adapter. Each time the fragment resumes, the stored campus code
 * is sent to the server for registration. If that fails, the code is cleared and the main activity
 * is asked to reopen the campus screen.
 */
package com.alletia.clubin.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.activities.campus.CampusActivitiesActivity
import com.alletia.clubin.activities.campus.CampusMenusActivity
import com.alletia.clubin.activities.campus.CampusNewsActivity
import com.alletia.clubin.activities.campus.CampusPhotosActivity
import com.alletia.clubin.adapters.TeamsMenuAdapter
import com.alletia.clubin.databinding.FragmentCampusMenuBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.BaseTeamMenuItem
import com.alletia.skotlinextensions.dlog

class CampusMenuFragment :
    BaseMainFragment(R.layout.fragment_campus_menu) {

    /**
     * Reading menuItems here builds the list on the adapter's first access, which happens in
     * onViewCreated.
     */
    private val menuAdapter: TeamsMenuAdapter by lazy {
        TeamsMenuAdapter().apply {
            setItems(menuItems)
        }
    }

    /**
     * Each action goes through activity?.let, so a tap while the fragment is detached does
     * nothing; request code -1 means no result comes back.
     */
    private val menuItems: List<BaseTeamMenuItem> by lazy {
        mutableListOf(
            BaseTeamMenuItem(1, R.drawable.campus_fotografies, R.string.campus_menu_photos) {
                activity?.let {
                    val intent = Intent(it, CampusPhotosActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
            },
            BaseTeamMenuItem(2, R.drawable.campus_menu, R.string.campus_menu_menus) {
                activity?.let {
                    val intent = Intent(it, CampusMenusActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
            },
            BaseTeamMenuItem(3, R.drawable.campus_noticies, R.string.campus_menu_news) {
                activity?.let {
                    val intent = Intent(it, CampusNewsActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
            },
            BaseTeamMenuItem(4, R.drawable.equip_entrenaments, R.string.campus_menu_activities) {
                activity?.let {
                    val intent = Intent(it, CampusActivitiesActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCampusMenuBinding.bind(view)

        binding.mainMenu.setOnClickListener { getMainActivity { toggleMenu() } }
        // The same adapter instance is attached to every new view, so its items are not rebuilt.
        binding.menu.adapter = menuAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dlog("OnAttach")
    }

    override fun onResume() {
        super.onResume()
        dlog("OnResume")
        // A missing code is still sent, as an empty string; since this runs on every resume,
        // returning from any campus screen checks the registration again.
        ClubinDatamanager.campusRegister(ClubinPreferences.campusCode ?: "") { success, _ ->
            if (!success) {
                // Campus registration failed: clear the code and reopen the campus screen
                ClubinPreferences.campusCode = null
                getMainActivity { openCampus() }
            }
        }
    }
}
