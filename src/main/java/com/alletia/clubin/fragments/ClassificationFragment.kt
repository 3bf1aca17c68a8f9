/*
 * Shows the team classification list.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.clubin.R
import com.alletia.clubin.adapters.TeamAdapter
import com.alletia.clubin.databinding.FragmentClassificationBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.mContext

/**
 * Classification fragment screen
 */

class ClassificationFragment(val isFemale: Boolean = false) :
    BaseMainFragment(R.layout.fragment_classification) {

    /**
     * This is null outside the view's lifetime, so getData and scrollToTeam do nothing when it is
     * null.
     */
    private var mBinding: FragmentClassificationBinding? = null
    private val mAdapter: TeamAdapter by lazy { TeamAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentClassificationBinding.bind(view)
        mBinding?.let {
            it.swipe.setOnRefreshListener { getData() }
            // The swipe indicator is offset 30dp from the top so it is not drawn at the very edge
            // of the screen.
            it.swipe.setColorSchemeColors(ContextCompat.getColor(it.mContext, R.color.background))
            it.swipe.setProgressViewOffset(
                true,
                0,
                SFragmentActivity.dpToPx(it.mContext, 30)
            )
            it.list.layoutManager = LinearLayoutManager(it.mContext)
            it.list.adapter = mAdapter
            it.menu.setOnClickListener { getMainActivity { mainActivity -> mainActivity.toggleMenu() } }
            it.seasonTickets.setOnClickListener {
                getMainActivity { mainActivity -> mainActivity.openSeasonTickets() }
            }
        }
        // The list is filled only from this live database query. Each emitted list replaces the
        // adapter items and then triggers a scroll to the preferred team. Because the observer
        // uses viewLifecycleOwner, it stops when the view is destroyed.
        ClubinDatabase.getClassificationLive {
            it.observe(viewLifecycleOwner, {
                mAdapter.setItems(it)
                scrollToTeam()
            })
        }
        // getData only reports whether the refresh worked or failed. It does not hand any items to
        // the adapter itself.
        getData()
    }


    /**
     * The swipe spinner is turned on before the request and off in the callback whether the
     * request succeeded or failed.
     */
    private fun getData() = mBinding?.apply {
        swipe.isRefreshing = true
        ClubinDatamanager.classification { success, message ->
            swipe.isRefreshing = false
            if (!success) message.alertDialog(root.context, R.style.ClubinDialog)
        }
    }

    private fun scrollToTeam() = mBinding?.apply {
        val position = mAdapter.getPreferredPosition()
        // A position of -1 means the adapter has no preferred team, so the list keeps its current
        // scroll position.
        if (position != -1) list.smoothScrollToPosition(position)
    }

}
