/*
 * Tests validation and saving on the edit profile and change password screens, logged in as the
 * server's user with servers built new for each test. Each wrong attempt types into the fields,
 * taps the action, reads the dialog's message and dismisses it. The password test ends by logging
 * out and back in with the new password, which proves the server stored the change.
 */
package com.alletia.clubin.account

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alletia.clubin.R
import com.alletia.clubin.activities.ChangePasswordActivity
import com.alletia.clubin.activities.EditProfileActivity
import com.alletia.clubin.activities.PlayerLinkActivity
import com.alletia.clubin.activities.ProfileActivity
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Profile, edit profile, change password and linking a player, logged in as the stand-in's user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class ProfileScreensTest {
    private val servers = Servers()

    @Before
    fun logIn() = logIn("secret1")

    @After
    fun tearDown() = servers.close()

    @Test
    fun editProfileNeedsTheNameThenSavesAndReloadsTheProfile() {
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // The form opens filled in from the logged-in user's profile.
        assertEquals("Anna", edit.findViewById<TextView>(R.id.name).text.toString())
        edit.type(R.id.name, "")
        edit.tap(R.id.action)
        assertEquals(string(R.string.register_missing_fields), dialogMessage())
        // Dismissing is needed because dialogMessage waits for the latest dialog to be showing.
        // Without it, the old dialog's message would be read again.
        ShadowDialog.getLatestDialog().dismissShown()

        edit.type(R.id.name, "Anna Maria")
        edit.type(R.id.zip, "17005")
        edit.tap(R.id.action)
        assertEquals(string(R.string.update_user_success), dialogMessage())
        assertEquals("Anna Maria", ClubinPreferences.user.name)
        assertEquals("17005", ClubinPreferences.user.postalCode)
        // The screen also reports success to its caller by setting RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun changePasswordChecksTheFieldsAndTheCurrentPassword() {
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        change.type(R.id.oldPassword, "secret1")
        change.type(R.id.newPassword, "secret2")
        change.tap(R.id.action)
        // The confirmation field is still empty here, so the mismatch is reported before the
        // current password is checked.
        assertEquals(string(R.string.change_password_match), dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()

        change.type(R.id.passwordConfirm, "secret2")
        change.type(R.id.oldPassword, "")
        change.tap(R.id.action)
        // With the confirmation now matching, the empty current password is what gets refused.
        assertEquals(string(R.string.change_password_fields), dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()

        change.type(R.id.oldPassword, "nope")
        change.tap(R.id.action)
        // This text is compared as a literal, not as a string resource, because the server's reply
        // supplies it.
        assertEquals("The current password is wrong", dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()

        change.type(R.id.oldPassword, "secret1")
        change.tap(R.id.action)
        // The message is read only to wait for the success dialog to show.
        dialogMessage()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the success dialog closes the screen.
        waitFor { change.isFinishing }
        ClubinPreferences.logout()
        // Logging in again with secret2 succeeds only if the server stored the new password.
        logIn("secret2")
    }

}
