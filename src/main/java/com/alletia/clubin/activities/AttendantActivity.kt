/*
 * Collects the attendant's name, surname and phone for a booking and passes them, with any season
 * ticket received as JSON, to the next step of the booking flow. onCreate observes the booking
 * whose id came in the intent and closes the screen if it turns out null. It also prefills the
 * name fields from the season ticket. next() acts only once the booking has loaded and all three
 * fields are filled. When the booking allows at least one extra attendant, it asks whether the
 * user is accompanied and opens either the companion screen or zone selection; otherwise it goes
 * straight to zone selection. Both screens are started with request code 666, and an OK result
 * from either makes this screen return OK too.
 */
package com.alletia.clubin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityAttendantBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.Person
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.isEmpty
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setVisibilities
import com.alletia.skotlinextensions.setup

class AttendantActivity : ClubinActivity() {

    /**
     * Falls back to -1 when the intent carries no booking id.
     */
    private val bookingId by lazy { intent.getIntExtra("bookingId", -1) }
    /**
     * Null when the extra is missing, empty or fails to parse as a SeasonTicket; a parse error is
     * only logged, never shown to the user.
     */
    private val seasonTicket by lazy {
        var result: SeasonTicket? = null
        val seasonTicket =
            intent.extras?.getString(KEY_SEASON_TICKET, null) ?: ""

        if (!TextUtils.isEmpty(seasonTicket)) {
            try {
                result = Gson().fromJson(
                    seasonTicket,
                    object : TypeToken<SeasonTicket>() {}.type
                )
            } catch (e: Exception) {
                Log.e(intent.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
            }

        }

        result
    }

    /**
     * Inflating also sets the content view, so the first access (the toolbar setup in onCreate) is
     * what installs the layout.
     */
    private val binding: ActivityAttendantBinding by lazy {
        ActivityAttendantBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Stays null until the database observer delivers a row, and next() silently does nothing
     * while it is null.
     */
    private var booking: Booking? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setup(this) {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.top_bar_back)
        }

        // The observer keeps booking current for as long as this activity lives, and finishes the
        // screen as soon as the row is gone.
        ClubinDatabase.getLiveBooking(bookingId) {
            it.observe(this, Observer { liveBooking ->
                if (liveBooking != null) {
                    booking = liveBooking
                } else {
                    finish()
                }
            })
        }

        // Prefills only for a ticket whose gender is exactly "F" or "M"; any other value leaves
        // the fields blank.
        if (seasonTicket?.gender == "F" || seasonTicket?.gender == "M") {
            binding.name.setString(seasonTicket?.name ?: "")
            binding.surname.setString(seasonTicket?.surname ?: "")
        }
        binding.next.setOnClickListener { next() }
    }

    private fun next() {
        booking?.let {
            if (!binding.name.isEmpty() && !binding.surname.isEmpty() && !binding.phone.isEmpty()) {
                // A null maxAttendants counts as 0, so such bookings skip the question and go
                // straight to zone selection.
                val max = it.maxAttendants ?: 0
                if (max >= 1) {
                    AlertDialog.Builder(this, R.style.ClubinDialog).setMessage(R.string.attendant_accompanied_message)
                        .negative(R.string.attendant_no) {
                            alone()
                        }
                        .positive(R.string.attendant_yes) {
                            accompanied()
                        }.show()
                } else {
                    alone()
                }

            } else {
                // Shown when any of the three fields is empty; nothing is started.
                getString(R.string.attendant_fields).alertDialog(this, R.style.ClubinDialog)
            }
        }
    }

    /**
     * Sends the season ticket (possibly null) and the entered attendant as JSON extras to zone
     * selection.
     */
    private fun alone() {
        startActivityForResult(
            Intent(this, ZoneSelectActivity::class.java).apply {
                putJson(KEY_SEASON_TICKET, seasonTicket)
                putJson(
                    KEY_ATTENDANT, Person(
                        binding.name.getString(),
                        binding.surname.getString(),
                        binding.phone.getString(),
                        false
                    )
                )
            },
            666
        )
    }

    /**
     * Same extras as alone(), but the target is the companion screen, so companions can be added
     * before continuing.
     */
    private fun accompanied() {
        startActivityForResult(
            Intent(this, AddCompanionActivity::class.java).apply {
                putJson(KEY_SEASON_TICKET, seasonTicket)
                putJson(
                    KEY_ATTENDANT, Person(
                        binding.name.getString(),
                        binding.surname.getString(),
                        binding.phone.getString(),
                        false
                    )
                )
            },
            666
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The follow-up screen finished successfully, so this step is done as well
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Hides the subtitle while the keyboard is up and shows it again when it closes, animating the
     * layout change.
     */
    override fun onKeyboardChanged(visible: Boolean) {
        super.onKeyboardChanged(visible)
        binding.constraint.animateSetChanges {
            setVisibilities(!visible, binding.subtitle)
        }
    }

}
