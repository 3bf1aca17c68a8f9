/*
 * Lets the user change their password by entering the old one and the new one twice, then sending
 * the change through ClubinDatamanager. onCreate wires the back arrow and gives the action button
 * two lambdas: a check that hides the keyboard and accepts the form, and a handler that picks
 * which alert to show when the check fails. The click handler sends the request, and its callback
 * shows the returned message, closing the screen only after a success alert is dismissed.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityChangePasswordBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.isNotEmpty

class ChangePasswordActivity : ClubinActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so the first use of binding
     * in onCreate is what puts the layout on screen; NONE skips locking, so it must only be
     * touched on the main thread.
     */
    private val binding: ActivityChangePasswordBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChangePasswordBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.action.setCondicionsPrevies(
            {
                amagarTeclat()
                // True only when all three fields are non-empty and the new password equals its
                // confirmation.
                binding.newPassword.isNotEmpty() && binding.oldPassword.isNotEmpty() && binding.passwordConfirm.isNotEmpty() && binding.newPassword.getString() == binding.passwordConfirm.getString()
            },

            {
                // The mismatch alert is checked first, so new "abc" with confirm "abd" shows the
                // match message even if the old password is empty; only equal new and confirm
                // values reach the missing-fields message.
                if (binding.newPassword.getString() != binding.passwordConfirm.getString()) {
                    getString(R.string.change_password_match).alertDialog(
                        this,
                        style = R.style.ClubinDialog
                    )

                } else {
                    getString(R.string.change_password_fields).alertDialog(
                        this,
                        style = R.style.ClubinDialog
                    )

                }
            }
        )
        binding.action.setOnClickListener {
            // expandButton runs before the outcome is checked, on success and on failure alike; on
            // success the alert is not cancelable and finish runs from its callback, so the screen
            // stays open until the user acknowledges.
            ClubinDatamanager.changePassword(binding.oldPassword.getString(), binding.newPassword.getString()) { success, message ->
                binding.action.expandButton()
                if (success) {
                    message.alertDialog(this, style = R.style.ClubinDialog, cancelable = false) {
                        finish()
                    }
                } else {
                    message.alertDialog(this, style = R.style.ClubinDialog)
                }
            }
        }

    }
}
