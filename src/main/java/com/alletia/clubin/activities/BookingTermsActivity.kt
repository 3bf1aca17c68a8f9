/*
 * Shows the health-warning terms for one season ticket and creates its booking once the user ticks
 * the accept box. It reads the booking id and a JSON-encoded SeasonTicket from the intent. It
 * waits for the Room live booking before building the UI. It then sends bookingCreate through
 * ClubinDatamanager and returns RESULT_OK on success so the calling screen reloads.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import android.view.animation.AnimationUtils
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityBookingTermsBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.getJson
import com.alletia.skotlinextensions.setHtmlTextOrGone

class BookingTermsActivity : ClubinActivity() {

  private val bookingId: Int by lazy { intent.getIntExtra(KEY_BOOKING_ID, -1) }

  private val seasonTicket: SeasonTicket? by lazy { intent.getJson<SeasonTicket>("seasonTicket") }

  private var booking: Booking? = null

  private val binding: ActivityBookingTermsBinding by lazy {
    ActivityBookingTermsBinding.inflate(layoutInflater).apply { setContentView(root) }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Get booking data
    ClubinDatabase.getLiveBooking(bookingId) { booking ->
      booking.observe(this) {

        // The layout is only inflated and shown once a booking arrives, because this is the first
        // use of binding; a null booking closes the screen instead.
        if (it != null) {
          this.booking = it

          // Show terms
          val user = " (${seasonTicket?.id ?: 0})"
          // With no ticket, Kotlin's nullable String plus produces "null (0)".
          val name = seasonTicket?.fullName + user
          binding.terms.setHtmlTextOrGone(getString(R.string.health_warning, name))

          // Setup UI
          binding.action.setOnClickListener {
            if (binding.accept.isChecked)
              makeReservation()
            else
              binding.accept.startAnimation(AnimationUtils.loadAnimation(this, R.anim.side_wiggle))
          }

          binding.back.setOnClickListener { onBackPressed() }
        } else {
          finish()
        }

      }
    }

  }

  private fun makeReservation() {
    // Both controls stay disabled while a request is pending, so another tap cannot send a second
    // request.
    binding.accept.disable()
    binding.action.disable()

    // A missing booking or ticket is sent as id 0.
    ClubinDatamanager.bookingCreate(booking?.id ?: 0, seasonTicket?.id ?: 0) { success, message ->
      binding.accept.enable()
      binding.action.enable()

      message.alertDialog(this, R.style.ClubinDialog, null, false) {
        if (success) {
          // Set only on success, inside the callback given to alertDialog, and this is what makes
          // BookingActivity refresh.
          setResult(RESULT_OK)
          finish()
        }
      }
    }
  }

}
