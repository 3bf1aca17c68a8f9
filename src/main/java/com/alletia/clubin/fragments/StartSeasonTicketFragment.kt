/*
 * Shows one season ticket's holder name, member number, seat and zone, and opens
 * HealthWarningActivity with the ticket's id when the personal area is tapped.
 */
package com.alletia.clubin.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.activities.HealthWarningActivity
import com.alletia.clubin.databinding.FragmentStartSeasonTicketBinding
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.fromJson
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextOrGone
import com.alletia.skotlinextensions.visibleIf

/**
 * The ticket is kept in the arguments, so a framework-recreated instance shows it too.
 */
class StartSeasonTicketFragment() : ClubinFragment(R.layout.fragment_start_season_ticket) {
    /**
     * Stores the ticket as JSON under "seasonTicket"; the no-argument constructor relies on those
     * arguments already being present.
     */
    constructor(seasonTicket: SeasonTicket) : this() { arguments = Bundle().apply { putJson("seasonTicket", seasonTicket) } }
    /**
     * Parsed on first access. requireArguments and !! throw if the arguments or a parsable ticket
     * are missing, so the fragment must be built with the ticket constructor or restored with its
     * arguments.
     */
    private val seasonTicket by lazy { requireArguments().getString("seasonTicket").fromJson<SeasonTicket>()!! }

    private var binding: FragmentStartSeasonTicketBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentStartSeasonTicketBinding.bind(view).apply {
            fullName.setString(seasonTicket.fullName)
            memberNo.setString(getString(R.string.tickets_member_no, seasonTicket.memberNo))
            // The seat is split on "-": "12-5" gives "12" and "5" as the two format arguments, and
            // a seat with no dash leaves the second one empty.
            if (seasonTicket.seat != null) {
                val split = seasonTicket.seat?.split("-").orEmpty()
                seat.setString(getString(R.string.tickets_seating, split.getOrNull(0).orEmpty(), split.getOrNull(1).orEmpty()))
            }
            // A null seat hides the view, so the branch above fills it only when it is shown.
            seat.visibleIf(seasonTicket.seat != null)
            zone.setTextOrGone(seasonTicket.zone)
            personalLayout.setOnClickListener {
                it.context.startActivity(Intent(it.context, HealthWarningActivity::class.java).apply {
                    // Only the ticket id is passed to the activity.
                    putExtra("seasonTicketId", seasonTicket.id)
                }, null)
            }
        }
    }

}
