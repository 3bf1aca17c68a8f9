/*
 * Shows club info and a sorted player list with pull-to-refresh. The view subscribes to club
 * LiveData from ClubinDatabase, and each non-null club goes to loadInfo. A fetch through
 * ClubinDatamanager.club only drives the spinner and error alerts, so players reach the list only
 * through that observer.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.clubin.R
import com.alletia.clubin.adapters.WidePlayerAdapter
import com.alletia.clubin.databinding.FragmentInfoBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.FullClub
import com.alletia.clubin.model.Player
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.alertDialog

/**
 * isFemale is passed to every ClubinDatamanager.club fetch.
 */
class InfoFragment(val isFemale: Boolean = false) : BaseMainFragment(R.layout.fragment_info) {

    private var mBinding: FragmentInfoBinding? = null

    /**
     * Created once per fragment instance and reused if the view is recreated.
     */
    private val playerAdapter by lazy { WidePlayerAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentInfoBinding.bind(view).apply {

            swipe.setColorSchemeColors(ContextCompat.getColor(view.context, R.color.background))
            // The refresh spinner starts at offset 0 and ends 30dp, converted to pixels.
            swipe.setProgressViewOffset(true, 0, SFragmentActivity.dpToPx(view.context, 30))

            list.layoutManager = LinearLayoutManager(view.context)
            list.adapter = playerAdapter

            swipe.setOnRefreshListener {
                doCrida()
            }

            menu.setOnClickListener { getMainActivity { toggleMenu() } }
            seasonTickets.setOnClickListener { getMainActivity { openSeasonTickets() } }

        }
        mBinding = binding

        // The observer is bound to viewLifecycleOwner and skips null clubs.
        ClubinDatabase.getLiveClub { liveData ->
            liveData.observe(viewLifecycleOwner) { fullClub ->
                fullClub?.let { loadInfo(it) }
            }
        }

        // Each view creation starts a fetch with the spinner shown.
        doCrida()
    }

    private fun doCrida() {
        mBinding?.apply {
            swipe.isRefreshing = true
            // The spinner is cleared on both outcomes; only a failure shows an alert.
            ClubinDatamanager.club(isFemale) { success, message ->
                swipe.isRefreshing = false
                if (!success) {
                    message.alertDialog(root.context, style = R.style.ClubinDialog)
                }
            }
        }
    }

    private fun loadInfo(fullClub: FullClub) {
        mBinding?.apply {
            // fullClub is assigned before setItems.
            playerAdapter.fullClub = fullClub
            // Sorts by order ascending, with ties broken by number as an Int; a non-numeric number
            // counts as -1. Example: with equal order, "10", "7" and "x" sort as x, 7, 10.
            playerAdapter.setItems(
                fullClub.players.sortedWith { a: Player, b: Player ->
                    a.order.compareTo(b.order).let { res ->
                        if (res == 0) a.number.toIntOrNull().let { an ->
                            b.number.toIntOrNull().let { bn ->
                                compareValues(an ?: -1, bn ?: -1)
                            }
                        } else res
                    }
                }
            )
        }
    }

}
