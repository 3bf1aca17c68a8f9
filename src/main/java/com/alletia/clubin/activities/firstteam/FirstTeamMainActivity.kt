/*
 * Shows the first-team home screen: a pager of alerts with a page indicator, a menu of four
 * entries that each open another screen, and the signed-in user's full name. onCreate wires the
 * views to the adapters. Each onResume sets the menu margins from the window width and fetches the
 * alerts again. The pager adapter's items setter stores the new alerts, redraws the pages and then
 * shows or hides the pager. Tapping an alert fills an overlay card and shows it over a shadow.
 * Back, the close button or a tap on the shadow hides it.
 */
package com.alletia.clubin.activities.firstteam

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.alletia.clubin.R
import com.alletia.clubin.adapters.BaseTeamSponsorAdapter
import com.alletia.clubin.adapters.TeamsMenuAdapter
import com.alletia.clubin.databinding.ActivityFirstTeamBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.fragments.AlertListFragment
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.BaseTeamMenuItem
import com.alletia.clubin.model.BaseTeamSponsor
import com.alletia.scomposecore.ui.WindowSizeClass
import com.alletia.scomposecore.ui.getWindowSizeClassWidth
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setVisibilities
import com.alletia.skotlinextensions.tryCatch
import kotlin.LazyThreadSafetyMode

class FirstTeamMainActivity : ClubinActivity(), BaseTeamSponsorAdapter.BaseTeamSponsorListener {
	/**
	 * Inflating also calls setContentView, so the first use of binding in onCreate is what puts
	 * the layout on screen.
	 */
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityFirstTeamBinding.inflate(layoutInflater).also { setContentView(it.root) }
	}
	private val alertAdapter by lazy { AlertPagerAdapter(supportFragmentManager) }
	/**
	 * Building the adapter reads menuItems, so the menu list is created on the adapter's first use
	 * in onCreate.
	 */
	private val menuAdapter by lazy { TeamsMenuAdapter().apply { setItems(menuItems) } }
	private val menuItems by lazy {
		mutableListOf(
			BaseTeamMenuItem(
				1,
				R.drawable.equip_entrenaments,
				R.string.first_team_calendar
			) {
				startActivity(Intent(this, FirstTeamActivitiesActivity::class.java))
			},
			BaseTeamMenuItem(2, R.drawable.campus_menu, R.string.first_team_nutrition) {
				startActivity(Intent(this, FirstTeamMenusActivity::class.java))
			},
			BaseTeamMenuItem(
				3,
				R.drawable.perfil_abonaments_acb,
				R.string.first_team_subscriptions
			) {
				startActivity(Intent(this, FirstTeamSeasonTicketsActivity::class.java))
			},
			BaseTeamMenuItem(4, R.drawable.campus_noticies, R.string.first_team_documents) {
				startActivity(Intent(this, FirstTeamDocumentsActivity::class.java))
			}
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding.alertsPager.adapter = alertAdapter
		binding.indicator.attach(binding.alertsPager)
		binding.menu.adapter = menuAdapter
		binding.back.setOnClickListener { onBackPressed() }
		binding.playerName.setString(ClubinPreferences.user.fullName)
	}

	override fun onResume() {
		super.onResume()

		// A COMPACT width gives no side margins. Any wider class gives 90 dp on each side, which
		// dpToPx turns into pixels before both menu margins are set in one animated change.
		val margin = when (this.getWindowSizeClassWidth()) {
			WindowSizeClass.COMPACT -> 0
			else -> 90
		}
		binding.contentConstraint.animateSetChanges {
			setMargin(R.id.menu, ConstraintSet.START, dpToPx(margin))
			setMargin(R.id.menu, ConstraintSet.END, dpToPx(margin))
		}

		// This runs on every resume, so the alerts are fetched again after returning from a
		// subscreen. On failure the message is logged and the pager keeps its previous list.
		ClubinDatamanager.getFirstTeamAlerts { success, message, alerts ->
			if (!success) return@getFirstTeamAlerts dlog(message)

			alertAdapter.items = alerts.orEmpty()
		}
	}

	override fun onBackPressed() {
		// A visible shadow marks the alert overlay as open, so back closes the overlay instead of
		// leaving the screen.
		if (binding.shadow.visibility == View.VISIBLE) hideAlert() else super.onBackPressed()
	}

	private fun hideAlert() {
		binding.root.animateSetChanges {
			setVisibilities(
				false,
				R.id.shadow,
				R.id.alertCard
			)
		}
	}

	override fun onClick(item: BaseTeamSponsor) {
		// Opens the sponsor URL with ACTION_VIEW, with the start wrapped in tryCatch.
		tryCatch { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url))) }
	}

	inner class AlertPagerAdapter(
		fm: FragmentManager,
		behavior: Int = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
	) : FragmentStatePagerAdapter(fm, behavior) {
		var items: List<Alert> = listOf()
			set(value) {
				field = value
				// Together with POSITION_NONE below, this rebuilds every page from the new list.
				// The indicator is invalidated so it redraws for the new page count.
				notifyDataSetChanged()
				binding.indicator.invalidate()

				val activity = this@FirstTeamMainActivity
				// Hide the alerts pager when there are no alerts, show it again when there are
				activity.handler.postDelayed(
					{
						// The visibility checks run after a 160 ms delay. They animate only a real
						// change, so an empty list hides a visible pager and a non-empty list
						// shows a hidden one.
						if (value.isEmpty()) {
							if (activity.binding.alertsPager.visibility == View.VISIBLE)
								activity.binding.contentConstraint.animateSetChanges {
									setVisibilities(
										false,
										R.id.alertsPager,
										R.id.indicator
									)
								}
						} else {
							if (activity.binding.alertsPager.visibility == View.VISIBLE) return@postDelayed
							activity.binding.contentConstraint.animateSetChanges {
								setVisibilities(
									true,
									R.id.alertsPager,
									R.id.indicator
								)
							}
						}
					},
					160
				)
			}

		override fun getCount() = items.size

		/**
		 * Every existing page counts as removed on each notifyDataSetChanged, so stale alert
		 * fragments are never reused.
		 */
		override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

		override fun getItem(position: Int): Fragment {
			val alert = items[position]
			val activity = this@FirstTeamMainActivity

			// The click callback fills the overlay, converts the date from "yyyy-MM-dd HH:mm:ss"
			// to "dd-MM-yyyy", and sets the close listeners again each time before showing the
			// shadow and card.
			return AlertListFragment(alert) {
				activity.binding.alertTitle.setString(it.title)
				activity.binding.alertMessage.setString(it.description)
				activity.binding.alertDate.setString(
					it.date.changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy")
				)
				activity.binding.closeAlert.setOnClickListener { activity.hideAlert() }
				activity.binding.shadow.setOnClickListener { activity.hideAlert() }
				activity.binding.root.animateSetChanges {
					setVisibilities(
						true,
						R.id.shadow,
						R.id.alertCard
					)
				}
			}
		}
	}
}
