package com.alletia.spdfviewer

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.rearmComposeDispatcher
import java.io.File
import java.time.Duration
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PDF viewer on the stand-in of the barteksc viewer (stubs/). */
@RunWith(RobolectricTestRunner::class)
class SPDFViewerTest {
    /**
     * Pumps the main looper for up to 15 s until the condition holds. A timeout doesn't fail here;
     * the caller's assert does.
     */
    private fun show(until: () -> Boolean, content: @Composable () -> Unit) {
        // an earlier test can leave the main choreographer and Compose's dispatcher stalled
        rearmComposeDispatcher()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent(content = content)
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // the next test class must not find this composition still running, nor Compose's
        // dispatcher waiting on a looper message that Robolectric drops when the test ends
        controller.pause().stop().destroy()
        // Runs what the teardown posted, so none of it is left for the next test class.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A minimal two-page PDF: a catalog, a page tree with Count 2, and two pages, with no xref
     * table.
     */
    private val pdf = ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n" +
        "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>> endobj\n" +
        "3 0 obj <</Type /Page /Parent 2 0 R>> endobj\n4 0 obj <</Type /Page /Parent 2 0 R>> endobj\n%%EOF\n").toByteArray()

    @Test
    fun pdfFileIsShown() {
        var shown = false
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "rules.pdf").apply { writeBytes(pdf) }
        // onRender sets shown, which ends the wait.
        show({ shown }) {
            SPDFViewer(file, onRender = { shown = true })
        }
        assertEquals(true, shown)
    }

    @Test
    fun pdfGivenInBase64IsShown() {
        var shown = false
        show({ shown }) {
            // The same bytes given as Base64 must render just as the file does.
            SPDFViewer(PdfViewerInfo.Base64(Base64.getEncoder().encodeToString(pdf)), onRender = { shown = true })
        }
        assertEquals(true, shown)
    }
}
