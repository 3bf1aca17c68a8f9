/*
 * Shows a welcome screen whose close button goes back and whose login and register buttons open
 * those screens sliding in from the right. Each time the screen resumes it checks the stored login
 * flag and finishes itself once the user is logged in, so coming back to it after logging in
 * closes it too.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityWelcomeBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import kotlin.LazyThreadSafetyMode

class WelcomeActivity : ClubinActivity() {

  /**
   * Inflates the layout and sets it as the content view on first read, which happens in onCreate.
   * No locking is used, so it is read only from the main thread.
   */
  private val binding: ActivityWelcomeBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityWelcomeBinding.inflate(this.layoutInflater).also {
      this.setContentView(it.root)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super<ClubinActivity>.onCreate(savedInstanceState)

    this.binding.close.setOnClickListener {
      this.onBackPressed()
    }

    this.binding.login.setOnClickListener {
      val intent = Intent(this, LoginActivity::class.java)
      // A negative request code means no result is delivered back here, so the login state is
      // checked in onResume instead.
      this.startActivityForResult(intent, -1)
      this.overridePendingTransition(R.anim.enter_from_right, R.anim.nothing)
    }

    this.binding.register.setOnClickListener {
      val intent = Intent(this, RegisterActivity::class.java)
      this.startActivityForResult(intent, -1)
      this.overridePendingTransition(R.anim.enter_from_right, R.anim.nothing)
    }

  }

  override fun onResume() {
    super<ClubinActivity>.onResume()

    if (ClubinPreferences.isLoggedIn) {
      this.finish()
    }

  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Set after super so this screen leaves with the bottom exit animation.
    this.overridePendingTransition(R.anim.nothing, R.anim.exit_bottom)
  }

}
