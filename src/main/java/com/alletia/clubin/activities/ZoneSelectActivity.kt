/*
 * Reads a season ticket, an attendant and a companion list from JSON intent extras and forwards
 * them with a chosen zone to the booking terms screen under the same keys. Each extra is decoded
 * lazily on first use, and a missing or unparsable value is logged and treated as absent rather
 * than crashing. When the terms screen returns OK for request code 666, this screen also returns
 * OK and closes, so the success travels back to whoever opened it.
 */
package com.alletia.clubin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityZoneSelectBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.Person
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.model.Zone
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.setup

@Deprecated(message = "No es farà servi en Clubin Basketball")
class ZoneSelectActivity : ClubinActivity() {

  private var booking: Booking? = null
  private val bookingId: Int by lazy {
    // Falls back to -1 when the extra is missing.
    this.intent.getIntExtra("bookingId", -1)
  }
  private val seasonTicket: SeasonTicket? by lazy {
    intent.run {
      // A missing bundle or key becomes an empty string, which skips parsing and leaves the result
      // null.
      val json = this.extras?.getString("seasonTicket", null) ?: ""
      var seasonTicket: SeasonTicket? = null
      if (!TextUtils.isEmpty(json)) {
        try {
          seasonTicket = Gson().fromJson(json, (object : TypeToken<SeasonTicket?>() {}.type))
        } catch (e: Exception) {
          Log.e(javaClass.simpleName, "Error: " + e.localizedMessage, e)
        }
      }
      seasonTicket
    }
  }

  private val attendant: Person? by lazy {
    intent.run {
      val json = this.extras?.getString("attendant", null) ?: ""
      var attendant: Person? = null
      if (!TextUtils.isEmpty(json)) {
        try {
          attendant = Gson().fromJson(json, (object : TypeToken<Person?>() {}.type))
        } catch (e: Exception) {
          Log.e(javaClass.simpleName, "Error: " + e.localizedMessage, e)
        }
      }
      attendant
    }
  }

  private val companions: List<Person> by lazy {
    intent.run {
      val json = this.extras?.getString("companions", null) ?: ""
      var companions: List<Person>? = null
      if (!TextUtils.isEmpty(json)) {
        try {
          companions = Gson().fromJson(json, (object : TypeToken<List<Person>?>() {}.type))
        } catch (e: Exception) {
          Log.e(javaClass.simpleName, "Error: " + e.localizedMessage, e)
        }
      }
      // Never null: a missing or failed parse gives an empty list.
      companions ?: listOf()
    }
  }

  private val binding: ActivityZoneSelectBinding by lazy {
    ActivityZoneSelectBinding.inflate(this.layoutInflater).also {
      this.setContentView(it.root)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super<ClubinActivity>.onCreate(savedInstanceState)

    this.binding.toolbar.setup(this) {
      setDisplayHomeAsUpEnabled(true)
      setHomeAsUpIndicator(R.drawable.top_bar_back)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Both checks are needed, so a cancel, or a result for another request, leaves this screen
    // open. 666 matches the code used in selectZone.
    if (resultCode == Activity.RESULT_OK && requestCode == 666) {
      this.setResult(Activity.RESULT_OK)
      this.finish()
    }
  }

  private fun selectZone(zone: Zone) {
    val intent = Intent(this, BookingTermsActivity::class.java)
    // Uses the same keys this screen reads, so the next screen can decode them the same way.
    intent.putJson("seasonTicket", this.seasonTicket)
    intent.putJson("attendant", this.attendant)
    intent.putJson("companions", this.companions)
    intent.putJson("zone", zone)
    this.startActivityForResult(intent, 666)
  }

}
