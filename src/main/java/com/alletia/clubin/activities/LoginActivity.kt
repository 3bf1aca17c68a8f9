/*
 * Signs the user in with email and password. The action button requires both fields to be filled,
 * then calls ClubinDatamanager.login. On success it leaves through onBackPressed with a slide-out
 * transition; on failure it shows the error in a dialog.
 */
package com.alletia.clubin.activities

import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityLoginBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.isNotEmpty
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.string

class LoginActivity : ClubinActivity() {

    /**
     * Uses the default synchronised lazy; the first read inflates the layout and calls
     * setContentView.
     */
    private val binding: ActivityLoginBinding by lazy {
        ActivityLoginBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }

        // Calls amagarTeclat, then submits through the button so the empty-field check still
        // applies.
        binding.password.setOnEditorAction {
            amagarTeclat()
            binding.action.performClick()
        }

        binding.action.setCondicionsPrevies(
            { binding.email.isNotEmpty() && binding.password.isNotEmpty() },
            { getString(R.string.login_missing_fields).alertDialog(this, R.style.ClubinDialog) }
        )
        binding.action.setOnClickListener {
            amagarTeclat()
            ClubinDatamanager.login(binding.email.string, binding.password.string) { success, error ->
                binding.action.expandButton()
                // Success closes the screen through the overridden onBackPressed, so it gets the
                // same exit animation as the back button.
                if (success) onBackPressed()
                else error.alertDialog(this, R.style.ClubinDialog)
            }
        }

        binding.forgot.setOnClickListener {
            // The negative request code means no result is delivered back here.
            startActivityForResult(Intent(this, ForgotPasswordActivity::class.java), -1, null)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the exit-to-right animation replaces the default finish
        // transition.
        overridePendingTransition(R.anim.nothing, R.anim.exit_to_right)
    }
}
