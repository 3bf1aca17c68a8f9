/*
 * Screen that takes a code, checks it is not empty and sends it to ClubinDatamanager.linkPlayer.
 * On success it returns RESULT_OK and closes so the caller can reload. Any failure is shown in a
 * dialog and the screen stays open.
 */
package com.alletia.clubin.activities

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityPlayerLinkBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle
import kotlin.LazyThreadSafetyMode

class PlayerLinkActivity : ClubinActivity() {

    /**
     * Inflating also sets the content view, so the layout appears on first access, which is the
     * with(binding) in onCreate; NONE skips locking because only the UI thread reads it.
     */
    private val binding: ActivityPlayerLinkBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlayerLinkBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            back.setOnClickListenerWithThrottle {
                onBackPressed()
            }

            linkPlayerButton.setOnClickListenerWithThrottle {
                if (isValidInput()) {
                    ClubinDatamanager.linkPlayer(code.getString()) { success, errorMessage ->
                        linkPlayerButton.expandButton()
                        if (success) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            AlertDialog.Builder(this@PlayerLinkActivity, R.style.ClubinDialog)
                                .setMessage(errorMessage)
                                .positive(R.string.ok)
                                .show()
                        }
                    }
                } else {
                    linkPlayerButton.expandButton()
                    AlertDialog.Builder(this@PlayerLinkActivity, R.style.ClubinDialog)
                        .setMessage(R.string.link_player_missing_fields)
                        .positive(R.string.ok)
                        .show()
                }
            }
        }
    }

    /**
     * Only emptiness is checked, so a code of a single space passes and is sent as is.
     */
    private fun isValidInput() = binding.code.getString().isNotEmpty()
}
