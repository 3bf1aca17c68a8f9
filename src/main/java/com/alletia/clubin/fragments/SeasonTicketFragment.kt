/*
 * Shows one season ticket with its season, holder, member number, an optional seat and zone, and a
 * QR code of its barcode that can be enlarged over a shadow. The ticket travels as JSON in the
 * arguments and is parsed on first use in onViewCreated. The QR bitmap is drawn off the main
 * thread and handed to Glide on it. The shadow's visibility is the only record of whether the QR
 * is open. The QR tap, the shadow tap and onBackPressed all read it, so openQr and closeQr must
 * keep it in step with the QR's constraints.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.alletia.clubin.R
import com.alletia.clubin.databinding.FragmentSeasonTicketBinding
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.fromJson
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.main
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextOrGone
import com.alletia.skotlinextensions.setVisibilities
import com.alletia.skotlinextensions.visibleIf

class SeasonTicketFragment() : ClubinFragment(R.layout.fragment_season_ticket) {
    // The ticket is kept in the arguments, so a fragment that the system recreates shows it too.
    constructor(seasonTicket: SeasonTicket) : this() { arguments = Bundle().apply { putJson("seasonTicket", seasonTicket) } }
    /**
     * requireArguments throws when the fragment has no arguments, for example after the
     * no-argument constructor alone. The !! throws if parsing yields null.
     */
    private val seasonTicket by lazy { requireArguments().getString("seasonTicket").fromJson<SeasonTicket>()!! }

    private var binding: FragmentSeasonTicketBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSeasonTicketBinding.bind(view).apply {
            ticketSeason.setString(seasonTicket.season)
            fullName.setString(seasonTicket.fullName)
            memberNo.setString(getString(R.string.tickets_member_no, seasonTicket.memberNo))
            if (seasonTicket.seat != null) {
                // The seat is split on "-" into two parts. "12-34" gives 12 and 34, "12" gives 12
                // and an empty second part, and any parts after the second are ignored.
                val seat = seasonTicket.seat?.split("-") ?: listOf()
                this.seat.setString(getString(R.string.tickets_seating, seat.getOrNull(0).orEmpty(), seat.getOrNull(1).orEmpty()))
            }
            seat.visibleIf(seasonTicket.seat != null)
            zone.setTextOrGone(seasonTicket.zone)
            qr.setOnClickListener {
                if (shadow.isVisible) {
                    closeQr()
                } else {
                    openQr()
                }
            }
            shadow.setOnClickListener {
                closeQr()
            }
            background {
                try {
                    // The code is encoded at 1080 by 1080 pixels. If encoding fails, the exception
                    // is logged and the QR view keeps the image the layout gave it.
                    val bitMatrix = MultiFormatWriter().encode(seasonTicket.barcode, BarcodeFormat.QR_CODE, 1080, 1080)
                    val barcodeEncoder = BarcodeEncoder()
                    val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                    main {
                        // Glide scales the bitmap into the view and rounds its corners by 32 dp.
                        Glide
                            .with(qr)
                            .load(bitmap)
                            .apply(RequestOptions().transform(RoundedCorners(root.context.dpToPx(32))))
                            .into(qr)
                    }
                } catch (e: Exception) {
                    e.elog(javaClass.simpleName)
                }
            }
        }
    }

    private fun openQr() = binding?.run {
        // Over 350 ms, the shadow appears and the QR is pinned to all four parent edges with 16 dp
        // side margins, which enlarges it.
        constraint.animateSetChanges(350) {
            setVisibilities(true, shadow)
            connect(R.id.qr, TOP, PARENT_ID, TOP)
            connect(R.id.qr, BOTTOM, PARENT_ID, BOTTOM)
            connect(R.id.qr, START, PARENT_ID, START, root.context.dpToPx(16))
            connect(R.id.qr, END, PARENT_ID, END, root.context.dpToPx(16))
        }
    }

    private fun closeQr() = binding?.run {
        // Undoes openQr in 250 ms by moving the QR back to the qrPosition anchor. Its bottom link
        // is cleared so it is no longer stretched to the parent's bottom.
        constraint.animateSetChanges(250) {
            setVisibilities(false, shadow)
            connect(R.id.qr, TOP, R.id.qrPosition, TOP)
            clear(R.id.qr, BOTTOM)
            connect(R.id.qr, START, R.id.qrPosition, START, 0)
            connect(R.id.qr, END, R.id.qrPosition, END, 0)
        }
    }

    /**
     * Returns true, marking back as handled, when the press only closes an open QR. Otherwise the
     * base class decides.
     */
    override fun onBackPressed(): Boolean =
        if (binding?.shadow?.isVisible == true) {
            closeQr()
            true
        } else {
            super.onBackPressed()
        }
}
