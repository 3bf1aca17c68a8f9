package com.alletia.clubin.content

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.R
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.activities.EasyPromoActivity
import com.alletia.clubin.activities.KEY_EASYPROMO
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.clubin.backend.EasypromosBackend
import com.alletia.clubin.datamanager.EASYPROMOS_HOST_PROPERTY
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.model.EasyPromo
import com.alletia.clubin.rearmComposeDispatcher
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web views of the content part: a page opened by its URL, and a contest (EasyPromos). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class WebContentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** An earlier test can leave the main choreographer and Compose's dispatcher stalled. */
    @Before
    fun rearm() = rearmComposeDispatcher()

    @Test
    fun webPageOpensItsUrl() {
        val server = ClubinBackend(0)
        try {
            val url = server.baseUrl.replace("api/", "pages/soci")
            val intent = Intent(context, ClubinWebviewActivity::class.java).putExtra(ClubinWebviewActivity.KEY_URL, url)
            val activity = Robolectric.buildActivity(ClubinWebviewActivity::class.java, intent).setup().get()
            // the page's fragment is committed after onCreate
            waitFor { activity.findViewById<WebView>(R.id.webview) != null }
            assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        } finally {
            server.stop()
        }
    }

    @Test
    fun contestOpensItsPageWithTheLoginTokenOfItsHost() = openContest { activity, contests ->
        val page = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertTrue(page, page.startsWith(contests.baseUrl + "promotions/participate/7?lt="))
        // the token is one the host gave out for this contest: its page answers
        val answer = java.net.URL(page).openConnection() as java.net.HttpURLConnection
        assertEquals(200, answer.responseCode)
    }

    @Test
    fun aContestsFileInputIsAnsweredOnceForEachPick() = openContest { activity, _ ->
        val webView = activity.findViewById<WebView>(R.id.webview)
        val answers = mutableListOf<List<Uri>?>()
        // a tap on the page's file input; a client that does not take it (false) leaves the web view to answer null
        val tapFileInput = {
            val taken = webView.webChromeClient!!.onShowFileChooser(webView, { answers += it?.toList() }, object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
            })
            if (!taken) answers += null
        }
        // first pick: camera and storage are asked for and granted, then a photo is picked
        tapFileInput()
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val photo = Uri.parse("content://photos/1")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(listOf(listOf(photo)), answers)
        // second pick, cancelled: the page is told that no file came, so its file input opens the picker again
        tapFileInput()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(listOf(photo), null), answers)
    }

    /** Opens contest 7 of a contests host, once its page has loaded, and ends the screen after [check]. */
    private fun openContest(check: (EasyPromoActivity, EasypromosBackend) -> Unit) {
        val contests = EasypromosBackend(0)
        System.setProperty(EASYPROMOS_HOST_PROPERTY, contests.baseUrl)
        val promo = EasyPromo(1, 1, "Sorteig de samarretes", 7, "", false, false)
        val intent = Intent(context, EasyPromoActivity::class.java).putExtra(KEY_EASYPROMO, Gson().toJson(promo))
        val controller = Robolectric.buildActivity(EasyPromoActivity::class.java, intent).setup()
        try {
            waitFor { shadowOf(controller.get().findViewById<WebView>(R.id.webview)).lastLoadedUrl != null }
            check(controller.get(), contests)
        } finally {
            controller.pause().stop().destroy()
            System.clearProperty(EASYPROMOS_HOST_PROPERTY)
            contests.stop()
        }
    }
}
