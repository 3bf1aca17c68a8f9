/*
 * Shows the stored user's profile for editing and sends the changes to the server. The form is
 * filled from ClubinPreferences.user in onCreate, a chosen photo is kept in newAvatar, and the
 * picked birth date is kept in birthDateCal. Tapping action calls ClubinDatamanager.updateProfile
 * and, if that succeeds, ClubinDatamanager.userProfile, then shows a dialog whose dismissal leaves
 * the screen. The checked gender decides which placeholder stands in for a missing avatar.
 */
package com.alletia.clubin.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import com.aminography.choosephotohelper.ChoosePhotoHelper
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityEditProfileBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.isNotEmpty
import com.alletia.skotlinextensions.loadUrlCircle
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.trimmedString
import java.io.File
import java.util.Calendar
import java.util.Date

const val CODE_PROFILE = 19238

class EditProfileActivity : ClubinActivity() {
    /**
     * The first read inflates the layout and calls setContentView, so onCreate touches it only
     * after super.onCreate. NONE mode does no locking, so reads from other threads are not
     * guarded.
     */
    internal val binding: ActivityEditProfileBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditProfileBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Holds the birth date being edited and is what the validity check reads, while the value sent
     * to the server is the displayed dd-MM-yyyy text.
     */
    private val birthDateCal = Calendar.getInstance()
    /**
     * Stays null until a photo is chosen; null goes to updateProfile when the avatar is unchanged,
     * and it also keeps the gender listener from swapping placeholders.
     */
    internal var newAvatar: File? = null
    private val photoHelper: ChoosePhotoHelper by lazy {
        ChoosePhotoHelper
            .with(this)
            .asFilePath()
            .build(false, false, object : ChoosePhotoCallback<String> {
                override fun onChoose(photo: String?) {
                    // A null path leaves the current avatar untouched; otherwise the placeholder
                    // follows the gender checked at the moment of choosing.
                    photo?.also {
                        newAvatar = File(it)
                        binding.teamLogo.loadUrlCircle(
                            it,
                            true,
                            if (binding.gender.checkedRadioButtonId == R.id.male) R.drawable.placeholder_basquet_home else R.drawable.placeholder_basquet_dona
                        )
                    }
                }

                override fun onDismissed() { /*do nothing*/
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoHelper.generateContracts()
        binding.apply {
            // 1.- Carreguem les dades que tenim a via preferences:
            back.setOnClickListener {
                onBackPressed()
            }

            val user = ClubinPreferences.user

            userFullName.setString(user.fullName)
            userEmail.setString(user.mail)

            user.drawAvatarInto(teamLogo)

            // 2.- Permetem que el pare pugui canviar el logotip:
            teamLogo.setOnClickListener {
                photoHelper.showChooser(R.style.ClubinDialog, true)
            }

            // 3.- Posem les dades que tenim als diferents camps:
            name.setString(user.name)
            surname.setString(user.surname)

            // Seeding from the stored user lets an untouched form pass validation and submit the
            // saved date.
            birthDateCal.time = user.birthdateObject
            birthdate.setString(birthDateCal.time.toString("dd-MM-yyyy"))

            zip.setString(user.postalCode ?: "")
            phone.setString(user.phone)

            // Only "f" or "F" selects female; any other value, including an empty one, falls back
            // to male.
            if (user.gender.lowercase() == "f") {
                gender.check(R.id.female)
            } else {
                gender.check(R.id.male)
            }

            // Placeholders change only when there is neither a newly chosen photo nor a stored
            // image URL, so a real avatar is not replaced.
            gender.setOnCheckedChangeListener { _, checkedId ->
                if (newAvatar == null && user.urlImg.isEmpty()) {
                    when (checkedId) {
                        R.id.female -> teamLogo.setImageResource(R.drawable.placeholder_basquet_dona)
                        R.id.male -> teamLogo.setImageResource(R.drawable.placeholder_basquet_home)
                    }
                }
            }

            // 4.- Montem el datepicker:
            birthdate.setOnClickListener {
                // The dialog opens on today's date rather than on birthDateCal; only year, month
                // and day are copied back into birthDateCal.
                val cal = Calendar.getInstance()
                DatePickerDialog(
                    this@EditProfileActivity,
                    R.style.ClubinCalendarDialog,
                    { _, year, monthOfYear, dayOfMonth ->
                        // Real date:
                        birthDateCal.set(Calendar.YEAR, year)
                        birthDateCal.set(Calendar.MONTH, monthOfYear)
                        birthDateCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                        birthdate.setString(birthDateCal.time.toString("dd-MM-yyyy"))
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                )
                    .show()
            }

            // 5.- Provem d'enviar les dades (previament les validem):
            action.setCondicionsPrevies({
                // Name, surname and zip must be non-empty and the birth date strictly before now,
                // so a birth date of tomorrow fails.
                name.isNotEmpty() &&
                    surname.isNotEmpty() &&
                    birthDateCal.time.before(Date()) &&
                    zip.isNotEmpty()
            }, {
                getString(R.string.register_missing_fields).alertDialog(this, R.style.ClubinDialog)
            })

            action.setOnClickListener {
                amagarTeclat()
                // Gender is sent as "M" or "F" from the radio state, and the birth date as its
                // displayed dd-MM-yyyy text.
                ClubinDatamanager.updateProfile(
                    phone.trimmedString,
                    name.trimmedString,
                    surname.trimmedString,
                    zip.trimmedString,
                    if (male.isChecked) "M" else "F",
                    birthdate.trimmedString,
                    newAvatar
                ) { success, error ->

                    if (!success) {
                        // On failure the button is restored before the error dialog; on success it
                        // is restored only once the profile refresh below answers.
                        action.expandButton()
                        error.alertDialog(this, R.style.ClubinDialog)
                    } else {
                        // Refreshes the stored profile; RESULT_OK is set only when this refresh
                        // succeeds, but the success dialog appears either way and dismissing it
                        // leaves the screen.
                        ClubinDatamanager.userProfile { success, _ ->
                            action.expandButton()
                            if (success) setResult(Activity.RESULT_OK)
                            this@EditProfileActivity.getString(R.string.update_user_success)
                                .alertDialog(
                                    this@EditProfileActivity,
                                    R.style.ClubinDialog,
                                    false,
                                    onDialogDismissListener = { onBackPressed() })
                        }
                    }
                }
            }
        }
    }
}
