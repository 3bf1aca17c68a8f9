/*
 * Shows one match booking and the season tickets that can be booked for it, using the booking id
 * passed in the KEY_BOOKING_ID extra. Room live data drives the screen. The booking observer fills
 * the header and starts a server refresh through ClubinDatamanager. A separate observer gives the
 * adapter the stored season tickets. Adapter callbacks either open BookingTermsActivity under
 * request code 666, whose OK result triggers another refresh, or confirm and delete an existing
 * booking member entry.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.alletia.clubin.R
import com.alletia.clubin.adapters.BookingSeasonTicketAdapter
import com.alletia.clubin.databinding.ActivityBookingBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.toString

class BookingActivity : ClubinActivity(), BookingSeasonTicketAdapter.SeasonTicketListener {

  /**
   * Falls back to -1 when the extra is absent, and that value is passed to the database lookup
   * unchanged.
   */
  private val bookingId: Int by lazy { intent.getIntExtra(KEY_BOOKING_ID, -1) }

  private var booking: Booking? = null

  /**
   * This activity implements SeasonTicketListener and is handed to the adapter, so the adapter's
   * onClick and cancel calls come back here.
   */
  private val adapter: BookingSeasonTicketAdapter by lazy { BookingSeasonTicketAdapter(this) }

  /**
   * First access inflates the layout and sets its root as the content view, so the first binding
   * use in onCreate replaces the layout set just before it.
   */
  private val binding: ActivityBookingBinding by lazy {
    ActivityBookingBinding.inflate(layoutInflater).apply { setContentView(root) }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_booking)

    // Setup UI
    binding.back.setOnClickListener { onBackPressed() }
    binding.swipe.setColorSchemeResources(R.color.colorAccent)
    binding.list.layoutManager = LinearLayoutManager(this)
    binding.list.adapter = adapter

    // Get booking data
    ClubinDatabase.getLiveBooking(bookingId) { booking ->
      booking.observe(this) {

        // A null value from the booking observer closes the screen.
        if (it != null) {
          this.booking = it
          val date = it.date

          binding.nameHome.text = it.homeTeam
          binding.nameAway.text = it.awayTeam
          binding.hour.text = date.toString("HH:mm")
          binding.date.text = date.toString("EEE dd / MMM")
          // Shows the remaining places; for example, maxBookings 10 and bookings 3 show 7.
          binding.availableTickets.text = getString(R.string.available_tickets, it.maxBookings - it.bookings)

          Glide.with(binding.logoHome).load(it.homeTeamUrlThumb).into(binding.logoHome)
          Glide.with(binding.logoAway).load(it.awayTeamUrlThumb).into(binding.logoAway)

          // Reassigned on every emission so that pull-to-refresh always uses the latest booking.
          binding.swipe.setOnRefreshListener { getData(it) }
          getData(it)
        } else {
          finish()
        }

      }
    }

    // Get items from database for the first time and when the items array changes
    ClubinDatabase.getLiveSeasonTickets { items ->
      items.observe(this) {
        adapter.items = it!!
      }
    }

  }

  /**
   * The callback carries only a success flag and a message, so it hides the spinner and reports
   * failures; it returns no ticket data.
   */
  private fun getData(booking: Booking) {
    binding.swipe.isRefreshing = true
    ClubinDatamanager.bookingSeasonTickets(booking.id) { success, message ->
      binding.swipe.isRefreshing = false
      if (!success) message.alertDialog(this, R.style.ClubinDialog)
    }
  }

  // +------------------------------------------------------------------------------------------------------------+
  // | Listeners
  // +------------------------------------------------------------------------------------------------------------+

  override fun onClick(item: SeasonTicket) {
    startActivityForResult(Intent(this, BookingTermsActivity::class.java).also {
      it.putExtra(KEY_BOOKING_ID, bookingId)
      it.putJson("seasonTicket", item)
    }, 666)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the request code used in onClick with an OK result triggers a refresh, and nothing
    // happens if the booking has not loaded yet.
    if (resultCode == RESULT_OK && requestCode == 666) booking?.apply { getData(this) }
  }

  override fun cancel(item: SeasonTicket) {
    booking?.let { booking ->
      // Show alert dialog to confirm the cancellation
      AlertDialog.Builder(this@BookingActivity, R.style.ClubinDialog)
        .setMessage(R.string.booking_season_ticket_cancel_message)
        .negative(R.string.booking_season_ticket_cancel_cancel)
        .positive(R.string.booking_season_ticket_cancel_ok) {
          binding.swipe.isRefreshing = true
          // A ticket without idBookingMember is sent as -1.
          ClubinDatamanager.bookingDelete(item.idBookingMember ?: -1) { success, message ->
            if (success) getData(booking) else {
              binding.swipe.isRefreshing = false
              message.alertDialog(this@BookingActivity, R.style.ClubinDialog)
            }
          }
        }
        .show()
    }
  }

}
