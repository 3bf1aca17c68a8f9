/*
 * Displays a first-team season ticket: the season, the holder's name, an optional seat and zone,
 * and a QR code built from the ticket's barcode. The ticket reaches the fragment through the
 * secondary constructor, which stores it as JSON in the arguments. The lazy property decodes it on
 * first use, so a fragment the system recreates can still read it. The QR bitmap is encoded off
 * the main thread and then loaded into the image with Glide. Tapping the QR toggles between an
 * enlarged view, pinned to the parent with 16dp side margins over a visible shadow, and a small
 * view anchored to qrPosition. The shadow's visibility is the only open/closed state, and it is
 * read by the tap handler and by back handling.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.alletia.clubin.R
import com.alletia.clubin.databinding.FragmentFirstTeamSeasonTicketBinding
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.fromJson
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.main
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.setVisibilities
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextOrGone
import com.alletia.skotlinextensions.visibleIf

/**
 * First team season ticket fragment screen
 * @param seasonTicket [SeasonTicket], kept in the arguments for a fragment that the system recreates
 */

class FirstTeamSeasonTicketFragment() : ClubinFragment(R.layout.fragment_first_team_season_ticket) {
    constructor(seasonTicket: SeasonTicket) : this() { arguments = Bundle().apply { putJson("seasonTicket", seasonTicket) } }
    /**
     * requireArguments throws when no arguments were set, and the !! throws when decoding yields
     * null.
     */
    private val seasonTicket by lazy { requireArguments().getString("seasonTicket").fromJson<SeasonTicket>()!! }

    private var binding: FragmentFirstTeamSeasonTicketBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFirstTeamSeasonTicketBinding.bind(view).apply {
            ticketSeason.setString(seasonTicket.season)
            fullName.setString(seasonTicket.fullName)
            if (seasonTicket.seat != null) {
                // The seat text is split on "-". For example, "B-14" fills the placeholders with
                // "B" and "14". A value with no dash, such as "B", gives "B" and an empty string.
                // Any parts after the second are ignored.
                val seatSplit = seasonTicket.seat?.split("-") ?: emptyList()
                seat.setString(
                    getString(
                        R.string.tickets_seating,
                        seatSplit.getOrElse(0) { "" },
                        seatSplit.getOrElse(1) { "" }
                    )
                )
            }
            seat.visibleIf(seasonTicket.seat != null)
            zone.setTextOrGone(seasonTicket.zone)
            // A visible shadow means the QR is currently enlarged, so a tap on it closes it.
            // Otherwise the tap opens it.
            qr.setOnClickListener { if (shadow.visibility == View.VISIBLE) closeQr() else openQr() }
            shadow.setOnClickListener { closeQr() }

            background {
                try {
                    val multiFormatWriter = MultiFormatWriter()
                    // The barcode is encoded as a 1080x1080 QR matrix. Encoding errors are caught
                    // below and only logged, which leaves the image empty.
                    val bitMatrix = multiFormatWriter.encode(
                        seasonTicket.barcode,
                        BarcodeFormat.QR_CODE,
                        1080,
                        1080
                    )
                    val barcodeEncoder = BarcodeEncoder()
                    val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                    // Loading into the view is wrapped in main because the bitmap was produced
                    // inside the background block.
                    main {
                        Glide.with(qr)
                            .load(bitmap)
                            .apply(
                                RequestOptions().transform(RoundedCorners(root.context.dpToPx(32)))
                            )
                            .into(qr)
                    }
                } catch (e: Exception) {
                    e.elog(javaClass.simpleName)
                }
            }
        }
    }

    /**
     * The enlargement animates over 350ms. The QR is stretched to the parent's top and bottom,
     * with 16dp margins at the start and end.
     */
    private fun openQr() = binding?.run {
        constraint.animateSetChanges(350) {
            setVisibilities(true, shadow)
            connect(R.id.qr, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.qr, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(
                R.id.qr,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                root.context.dpToPx(16)
            )
            connect(
                R.id.qr,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                root.context.dpToPx(16)
            )
        }
        // Returning the binding makes the function's value the binding, or null when the view has
        // already been destroyed.
        this
    }

    private fun closeQr() = binding?.run {
        // Closing animates faster, over 250ms, and re-anchors the QR to the qrPosition view with
        // no margins.
        constraint.animateSetChanges(250) {
            setVisibilities(false, shadow)
            connect(R.id.qr, ConstraintSet.TOP, R.id.qrPosition, ConstraintSet.TOP)
            // The bottom constraint is cleared so the QR is no longer stretched to the parent's
            // bottom while it sits under qrPosition's top.
            clear(R.id.qr, ConstraintSet.BOTTOM)
            connect(
                R.id.qr,
                ConstraintSet.START,
                R.id.qrPosition,
                ConstraintSet.START,
                0
            )
            connect(
                R.id.qr,
                ConstraintSet.END,
                R.id.qrPosition,
                ConstraintSet.END,
                0
            )
        }
        this
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press while the QR is enlarged, so back first shrinks
        // the QR instead of leaving the screen.
        return if (binding?.shadow?.visibility == View.VISIBLE) {
            closeQr()
            true
        } else {
            super.onBackPressed()
        }
    }

}
