/*
 * Collects the registration form, lets the submit button act only when every required field is
 * valid, and sends the trimmed values to ClubinDatamanager.register. The date picker fills both
 * the birth date text and birthDateCal, and the check lambda reads both. The register callback
 * restores the action button and shows the returned message. The screen closes only after the
 * success dialog is dismissed.
 */
package com.alletia.clubin.activities

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityRegisterBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.getTrimmedString
import com.alletia.skotlinextensions.isNotEmpty
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toString
import java.util.Calendar
import java.util.Date

class RegisterActivity : ClubinActivity() {
    /**
     * First access inflates the layout and installs it as the content view; in onCreate that first
     * access is the back button line.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRegisterBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }

        binding.termsLabel.setOnClickListener {
            val intent = Intent(this, TermsActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_from_right, R.anim.nothing)
        }

        binding.birthdate.setOnClickListener {
            val cal = Calendar.getInstance()
            // The picker always opens on today, not on an earlier pick. Its month is zero-based
            // like Calendar's, so it is stored unchanged: picking 5 March 2001 writes 05-03-2001
            // to the field.
            val dialog = DatePickerDialog(this, R.style.ClubinCalendarDialog, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                birthDateCal.set(Calendar.YEAR, year)
                birthDateCal.set(Calendar.MONTH, month)
                birthDateCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                binding.birthdate.setString(birthDateCal.time.toString("dd-MM-yyyy"))
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))

            // Days after today cannot be picked.
            dialog.datePicker.maxDate = Date().time
            dialog.show()
        }

        binding.action.setCondicionsPrevies({
            // birthDateCal starts at the current instant, so the displayed birth date text is what
            // shows whether a date has been picked.
            binding.name.isNotEmpty() && binding.surname.isNotEmpty() && binding.birthdate.getTrimmedString().isNotEmpty() && birthDateCal.time.before(Date()) && binding.email.isNotEmpty() &&
                    binding.password.isNotEmpty() && (binding.password.getString() == binding.passwordConfirm.getString()) &&
                    binding.zip.isNotEmpty() && binding.terms.isChecked
        }, {
            // Only one reason is shown, checked in this order: a password mismatch first, then
            // unchecked terms, else the generic missing-fields message.
            if (binding.password.getString() != binding.passwordConfirm.getString()) {
                getString(R.string.register_match).alertDialog(this, R.style.ClubinDialog)
            } else if (!binding.terms.isChecked) {
                getString(R.string.register_terms_required).alertDialog(this, R.style.ClubinDialog)
            } else {
                getString(R.string.register_missing_fields).alertDialog(this, R.style.ClubinDialog)
            }
        })

        binding.action.setOnClickListener {
            amagarTeclat()
            // The birth date is sent as the dd-MM-yyyy text shown on screen, not from
            // birthDateCal. Gender is M only when male is checked, otherwise F.
            ClubinDatamanager.register(
                binding.phone.getTrimmedString(),
                binding.name.getTrimmedString(),
                binding.surname.getTrimmedString(),
                binding.zip.getTrimmedString(),
                binding.password.getTrimmedString(),
                binding.email.getTrimmedString(),
                if (binding.male.isChecked) "M" else "F",
                binding.birthdate.getTrimmedString(),
                binding.marketing.isChecked
            ) { success, missatge ->
                binding.action.expandButton()

                // A failure dialog can be dismissed and leaves the form as filled. The success
                // dialog cannot be cancelled, and its callback leaves the screen through
                // onBackPressed.
                if (!success) {
                    missatge.alertDialog(this, R.style.ClubinDialog)
                } else missatge.alertDialog(this, R.style.ClubinDialog, cancelable = false) {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Initialised at construction, before onCreate runs, even though it is declared below it, so
     * the date listener and the check lambda find it set.
     */
    private val birthDateCal = Calendar.getInstance()

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.exit_to_right)
    }
}
