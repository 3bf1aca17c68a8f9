/*
 * Robolectric tests that fetch news and videos from a local ClubinBackend through
 * ClubinDatamanager and then open their detail activities. Each test starts its own server and
 * points ClubinDatamanager at it through a system property, which is cleared before the server
 * stops so later tests don't reach a stopped one. The news test reads the item back from the Room
 * database the data manager fills; the video test takes a video from the list answer and then
 * checks the view count the server keeps for it.
 */
package com.alletia.clubin.content

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.R
import com.alletia.clubin.account.waitFor
import com.alletia.clubin.activities.NewsDetailActivity
import com.alletia.clubin.activities.VideoActivity
import com.alletia.clubin.activities.KEY_ID_NEWS
import com.alletia.clubin.backend.ClubinBackend
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.model.Video
import com.alletia.clubin.rearmComposeDispatcher
import com.alletia.clubin.room.ClubinDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** News and videos from the club's server: a news item opened from the list, a video that counts its view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class NewsAndVideosTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ClubinBackend

    @Before
    fun startServer() {
        server = ClubinBackend(0)
        System.setProperty(ClubinDatamanager.BASE_URL_PROPERTY, server.baseUrl)
        // an earlier test can leave the main choreographer and Compose's dispatcher stalled
        rearmComposeDispatcher()
    }

    @After
    fun stopServer() {
        System.clearProperty(ClubinDatamanager.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun newsFromTheServerOpensInItsDetail() {
        var loaded: Boolean? = null
        // loaded stays null until the callback runs, so waitFor can tell no answer from a failed
        // one.
        ClubinDatamanager.news { ok, _ -> loaded = ok }
        waitFor { loaded != null }
        assertEquals(true, loaded)
        // The item is read from the database, not the callback, so this also checks that it was
        // stored; Dispatchers.IO keeps the query off the main thread, which Room refuses by
        // default.
        val first = runBlocking(Dispatchers.IO) { ClubinDatabase.db.newsDao().getAll() }.first()

        // Only the item's id goes in the intent.
        val intent = Intent(context, NewsDetailActivity::class.java).putExtra(KEY_ID_NEWS, first.id)
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview)
        // The page is loaded asynchronously, so wait until loadDataWithBaseURL has been called.
        waitFor { shadowOf(webView).lastLoadDataWithBaseURL != null }
        // the page holds the title and the description the server sent in Base64
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        // The page is the failure message, so a miss prints it.
        assertTrue(page, page.contains(first.titleDecoded) && page.contains(first.desc))
    }

    @Test
    fun openedVideoShowsItsTextsAndCountsAView() {
        var videos: List<Video>? = null
        // The answer groups videos by category; flattening gives every video, and the first one is
        // used.
        ClubinDatamanager.requestVideosList { _, _, categories -> videos = categories.flatMap { it.arrayVideos } }
        waitFor { videos != null }
        val video = videos!!.first()
        val intent = Intent(context, VideoActivity::class.java)
            .putExtra(VideoActivity.VIDEO, video)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        assertEquals(video.strName, activity.findViewById<TextView>(R.id.video_title_text_view).text.toString())
        assertEquals(video.strDescription, activity.findViewById<TextView>(R.id.video_description_text_view).text.toString())
        // the shared link opens the video
        activity.findViewById<View>(R.id.share).performClick()
        // The share goes through a chooser, whose EXTRA_INTENT holds the share intent carrying the
        // link.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.youtube.com/watch?v=${video.strIdVideo}", shared.getStringExtra(Intent.EXTRA_TEXT))

        // the count is sent without waiting for an answer: ask the server until it has it
        var views: Int? = null
        waitFor {
            // Reset each round so the inner wait sees the new answer, not the previous one.
            views = null
            // first with the id throws if the video is missing from the new list.
            ClubinDatamanager.requestVideosList { _, _, categories -> views = categories.flatMap { it.arrayVideos }.first { it.id == video.id }.views }
            waitFor { views != null }
            // The outer wait ends once the server counts exactly one more view than the list first
            // showed.
            views == video.views + 1
        }
        assertEquals(video.views + 1, views)
    }
}
