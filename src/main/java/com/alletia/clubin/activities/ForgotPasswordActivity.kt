/*
 * Sends a password recovery request for the typed email and shows the server's message in a
 * dialog. The keyboard action on the email field runs the same path as the button, and the screen
 * closes only when the dialog from a successful request is dismissed.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityForgotPasswordBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.isEmpty
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.string

class ForgotPasswordActivity : ClubinActivity() {
    private val binding: ActivityForgotPasswordBinding by lazy {
        ActivityForgotPasswordBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            back.setOnClickListener {
                onBackPressed()
            }

            email.setOnEditorAction {
                action.performClick()
            }

            action.setOnClickListener {
                // An empty field shows the missing-field alert and sends nothing.
                if (email.isEmpty()) {
                    getString(R.string.forgot_password_missing_field).alertDialog(this@ForgotPasswordActivity, R.style.ClubinDialog)
                    return@setOnClickListener
                }

                // Both controls stay disabled while the request runs, so repeated taps cannot send
                // another request until the callback re-enables them.
                email.disable()
                action.disable()
                ClubinDatamanager.passwordRecovery(
                    email.string
                ) { success, message ->
                    email.enable()
                    action.enable()
                    // The message is shown on both outcomes; only success finishes the activity on
                    // dismissal.
                    message.alertDialog(this@ForgotPasswordActivity, R.style.ClubinDialog, onDialogDismissListener = {
                        if (success) {
                            finish()
                        }
                    })
                }
            }
        }
    }
}
