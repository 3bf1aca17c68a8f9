/*
 * Links a member ID to the account in two steps. The ID is normalised (trimmed, whitespace
 * removed, upper-cased) and sent to ClubinDatamanager.memberHash. On success, the returned text
 * becomes the subtitle of a card shown over a shadow, where the user enters a code. The link
 * button reads the ID field again, normalises it the same way and sends it with the code to
 * seasonTickets. On success it opens the next screen, chosen by a preference, and calls
 * finishDelayed. Keyboard changes animate the header between a compact layout and a centred one.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.alletia.clubin.R
import com.alletia.clubin.activities.membership.MyMembershipActivity
import com.alletia.clubin.databinding.ActivityIDLinkingBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.finishDelayed
import com.alletia.skotlinextensions.isNotEmpty
import com.alletia.skotlinextensions.onTextChanged
import com.alletia.skotlinextensions.setHtmlTextOrGone
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.setVisibilities
import com.alletia.skotlinextensions.string
import kotlin.LazyThreadSafetyMode.NONE

@Deprecated("MyMembershipActivity")
class IDLinkingActivity : ClubinActivity() {

    private val binding: ActivityIDLinkingBinding by lazy(NONE) {
        ActivityIDLinkingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.dniWarning.setHtmlTextOrGone(getString(R.string.linking_dni_warning))

        binding.id.onTextChanged {
            // Dims the icon to 0.5 while the field is empty and restores 1.0 once any character is
            // typed.
            binding.idImage.alpha = if (it.isEmpty()) 0.5f else 1.0f
        }
        // The keyboard action goes through the action button, so the same preconditions and
        // request apply as for a tap.
        binding.id.setOnEditorAction { binding.action.performClick() }
        binding.back.setOnClickListener { onBackPressed() }
        // The first lambda calls amagarTeclat and reports whether the ID field has text; the
        // second shows the missing-ID alert.
        binding.action.setCondicionsPrevies(
            { amagarTeclat(); binding.id.isNotEmpty() },
            { getString(R.string.linking_missing).alertDialog(this, R.style.ClubinDialog) }
        )
        binding.action.setOnClickListener {
            // Example: " ab 12 3c " becomes "AB123C".
            val memberId = binding.id.string.trim().replace("\\s+".toRegex(), "").uppercase()
            ClubinDatamanager.memberHash(memberId) { success, codes ->
                binding.action.expandButton()
                // On success codes is the card subtitle text; otherwise it is the message shown in
                // the dialog.
                if (success) enterCode(codes)
                else codes.alertDialog(this, R.style.ClubinDialog)
            }
        }

        // Link Card
        binding.code.setOnEditorAction { binding.linkAction.performClick() }
        // The second lambda is empty, so an empty code produces no alert.
        binding.linkAction.setCondicionsPrevies(
            { amagarTeclat(); binding.code.isNotEmpty() },
            { }
        )
        binding.linkAction.setOnClickListener {
            // Re-reads the ID field rather than keeping the value used for memberHash, so an edit
            // made while the card is open is what gets sent.
            val memberId = binding.id.string.trim().replace("\\s+".toRegex(), "").uppercase()
            val smsCode = binding.code.string.trim()
            ClubinDatamanager.seasonTickets(memberId, smsCode) { success, message ->
                binding.linkAction.expandButton()
                if (success) {
                    if (ClubinPreferences.shouldShowHealthWarning)
                        // A negative request code means no result comes back to this activity.
                        startActivityForResult(Intent(this, HealthWarningActivity::class.java), -1, null)
                    else startActivityForResult(Intent(this, MyMembershipActivity::class.java), -1, null)
                    finishDelayed(500)
                } else {
                    message.alertDialog(this, R.style.ClubinDialog)
                }
            }
        }
        // Only hides the card; the typed code is cleared the next time enterCode runs.
        binding.cancel.setOnClickListener { hideCard() }
    }

    // Card /////////////////////////////////////////////////////////////////////////////////////////

    private fun enterCode(codes: String) {
        binding.linkSubtitle.string = codes
        // Clears any code left from an earlier attempt before the card reappears.
        binding.code.string = ""
        binding.constraint.animateSetChanges {
            setVisibilities(true, R.id.shadow, R.id.linkCard)
        }
    }

    private fun hideCard() {
        binding.constraint.animateSetChanges {
            setVisibilities(false, R.id.shadow, R.id.linkCard)
        }
    }

    // Keyboard /////////////////////////////////////////////////////////////////////////////////////

    override fun onKeyboardChanged(opened: Boolean) {
        super.onKeyboardChanged(opened)
        // Runs over 350, with every constraint change in either branch animated together.
        binding.constraint.animateSetChanges(350) {
            if (opened) {
                setVisibility(R.id.teamLogo, GONE)
                // The END constraints are cleared so the title and subtitle stop centring and
                // align to the back button's start side instead.
                clear(R.id.linkIdTitle, END); clear(R.id.linkIdSubtitle, END)
                connect(R.id.linkIdTitle, TOP, PARENT_ID, TOP, dpToPx(4))
                connect(R.id.linkIdTitle, START, R.id.back, END, dpToPx(4))
                connect(R.id.linkIdSubtitle, START, R.id.back, END, dpToPx(4))
                // Pins the subtitle's bottom to the back button so the compact header fits beside
                // it.
                connect(R.id.linkIdSubtitle, BOTTOM, R.id.back, BOTTOM)
                connect(R.id.linkIdSubtitle, TOP, R.id.linkIdTitle, BOTTOM, dpToPx(4))
            } else {
                setVisibility(R.id.teamLogo, VISIBLE)
                connect(R.id.linkIdTitle, TOP, R.id.teamLogo, BOTTOM, dpToPx(16))
                connect(R.id.linkIdTitle, START, PARENT_ID, START)
                connect(R.id.linkIdTitle, END, PARENT_ID, END)
                connect(R.id.linkIdSubtitle, START, PARENT_ID, START)
                connect(R.id.linkIdSubtitle, END, PARENT_ID, END)
                // Removes the bottom anchor added in the opened branch; without it the subtitle
                // would stay tied to the back button.
                clear(R.id.linkIdSubtitle, BOTTOM)
                connect(R.id.linkIdSubtitle, TOP, R.id.linkIdTitle, BOTTOM, dpToPx(16))
            }
        }
    }
}
