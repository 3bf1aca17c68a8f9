/*
 * Asks the user to accept a health statement before opening MyMembershipActivity, or goes straight
 * there when ClubinPreferences.shouldShowHealthWarning is false. The statement lists every season
 * ticket holder. Accepting calls ClubinDatamanager.checkHealth, stamps the local user with the
 * current time and saves it back to preferences. Both routes pass on the incoming seasonTicketId.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import com.alletia.clubin.R
import com.alletia.clubin.activities.membership.MyMembershipActivity
import com.alletia.clubin.databinding.ActivityHealthWarningBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.finishDelayed
import com.alletia.skotlinextensions.setHtmlTextOrGone
import com.alletia.skotlinextensions.toString
import java.util.Date

class HealthWarningActivity : ClubinActivity() {
    private val binding: ActivityHealthWarningBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthWarningBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!ClubinPreferences.shouldShowHealthWarning) {
            // Show the club activity:
            Intent(this@HealthWarningActivity, MyMembershipActivity::class.java).also {
                // A missing extra is forwarded as -1.
                it.putExtra("seasonTicketId", intent.getIntExtra("seasonTicketId", -1))
                startActivity(it)
            }
            // Returning here skips all layout setup, so the binding is never inflated when the
            // warning is skipped.
            finish()
            return
        }

        val user = ClubinPreferences.user
        // Llista d'abonats amb el seu número de soci
        val childrenInfo = StringBuilder()
        // Two tickets give text such as "A (12), B (34)"; a null list leaves the text empty.
        user.arraySeasonTickets?.forEach { ticket ->
            if (childrenInfo.isNotEmpty()) {
                childrenInfo.append(", ")
            }
            childrenInfo.append(ticket.fullName)
                .append(" (${ticket.memberNo})")
        }

        binding.healthConditions.setHtmlTextOrGone(getString(R.string.health_warning, childrenInfo.toString()))

        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.action.setOnClickListener {
            if (binding.accept.isChecked) {
                ClubinDatamanager.checkHealth()
                // Stored as local yyyy-MM-dd HH:mm:ss text and written back to preferences right
                // after checkHealth is called.
                user.strHealthyDate = Date().toString("yyyy-MM-dd HH:mm:ss")
                ClubinPreferences.user = user

                // Show the club activity:
                Intent(this@HealthWarningActivity, MyMembershipActivity::class.java).also {
                    it.putExtra("seasonTicketId", intent.getIntExtra("seasonTicketId", -1))
                    startActivity(it)
                }
                // The activity finishes 500 ms after the membership screen has been started.
                finishDelayed(500)
            } else {
                // Without the checkbox ticked nothing is saved or sent; the checkbox wiggles
                // instead.
                binding.accept.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@HealthWarningActivity,
                        R.anim.side_wiggle
                    )
                )
            }
        }
    }
}
