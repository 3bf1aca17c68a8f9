/*
 * Robolectric tests that drive the account activities through their views and check dialogs,
 * started activities and stored preferences. A Servers instance supplies the club API the
 * activities call, and the tests wait for the asynchronous answers before asserting. Each flow
 * meets the screen's field check shown as a dialog, then the server's refusal, then the success
 * path; every dialog is dismissed before the next tap so none stays open under the next one.
 */
package com.alletia.clubin.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.alletia.clubin.R
import com.alletia.clubin.activities.ForgotPasswordActivity
import com.alletia.clubin.activities.LoginActivity
import com.alletia.clubin.activities.RegisterActivity
import com.alletia.clubin.activities.TermsActivity
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Welcome, log in, register (with its terms) and forgot password against the club API's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class AccountScreensTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets fresh servers, closed in
     * tearDown.
     */
    private val servers = Servers()

    @After
    fun tearDown() = servers.close()


    @Test
    fun logInChecksTheFieldsShowsTheServersRefusalAndStoresTheSession() {
        // With only the e-mail typed, the missing-fields message comes from the screen's own
        // check.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.email, "anna@example.org")
        login.tap(R.id.action)
        assertEquals(string(R.string.login_missing_fields), dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()

        login.type(R.id.password, "wrong")
        login.tap(R.id.action)
        // This text is the server's refusal, and the session stays unset.
        assertEquals("Wrong e-mail or password", dialogMessage())
        assertFalse(ClubinPreferences.isLoggedIn)
        ShadowDialog.getLatestDialog().dismissShown()

        login.type(R.id.password, "secret1")
        login.tap(R.id.action)
        // Success finishes the activity; the session and the user's mail are checked only after
        // that, once the answer has been stored.
        waitFor { login.isFinishing }
        assertTrue(ClubinPreferences.isLoggedIn)
        assertEquals("anna@example.org", ClubinPreferences.user.mail)
    }

    @Test
    fun welcomeOpensTheLogInAndClosesOnceLoggedIn() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcome.get().tap(R.id.login)
        // nextStartedActivity shows the login was launched as a new activity rather than inside
        // the welcome.
        assertEquals(LoginActivity::class.java.name, shadowOf(welcome.get()).nextStartedActivity.component?.className)
        // A token is stored while the welcome is still open; the pause and resume make it check
        // again and finish.
        ClubinPreferences.token = "a token"
        welcome.pause().resume()
        assertTrue(welcome.get().isFinishing)
    }

    @Test
    fun theTermsPageComesFromTheSetting() {
        // The property is set before the activity is built, because the page is read when it is
        // created.
        System.setProperty(TermsActivity.TERMS_URL_PROPERTY, servers.club.baseUrl + "terms")
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        assertEquals(servers.club.baseUrl + "terms", shadowOf(terms.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun registerAsksForTheBirthDate() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        val register = screen.get()
        // Every text field and the terms box are filled but the birth date is left unset, so the
        // same missing-fields message is expected.
        listOf(R.id.name to "Pere", R.id.surname to "Mas", R.id.email to "pere@example.org", R.id.password to "secret2",
            R.id.passwordConfirm to "secret2", R.id.zip to "08001").forEach { (id, text) -> register.type(id, text) }
        register.findViewById<CompoundButton>(R.id.terms).isChecked = true
        register.tap(R.id.action)
        assertEquals(string(R.string.register_missing_fields), dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()
        // The activity is taken through pause, stop and destroy within the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun forgotPasswordNeedsTheEmailAndSendsANewPasswordToAKnownOne() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // An empty e-mail triggers the screen's own missing-field message.
        forgot.tap(R.id.action)
        assertEquals(string(R.string.forgot_password_missing_field), dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()

        forgot.type(R.id.email, "nobody@example.org")
        forgot.tap(R.id.action)
        assertEquals("No user has this e-mail", dialogMessage())
        ShadowDialog.getLatestDialog().dismissShown()
        // A refused address leaves the screen open for another try.
        assertFalse(forgot.isFinishing)

        forgot.type(R.id.email, "anna@example.org")
        forgot.tap(R.id.action)
        // The server records what it sends; the first item of the single message is the address it
        // went to, and single fails if more than one was sent.
        waitFor { servers.club.sentMessages.isNotEmpty() }
        assertEquals("anna@example.org", servers.club.sentMessages.single()[0])
        // The confirmation's text is read but not checked; dismissing it is what closes the
        // screen.
        dialogMessage()
        ShadowDialog.getLatestDialog().dismissShown()
        assertTrue(forgot.isFinishing)
    }
}
