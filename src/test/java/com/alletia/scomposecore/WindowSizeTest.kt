/*
 * Checks the window-size helpers in two ways: with explicit DpSize values at the cut points, and
 * on a real activity whose configuration comes from a qualifier. getWindowSizeClass returns a
 * WindowSize, while the width and height extensions each return a WindowSizeClass.
 */
package com.alletia.scomposecore

import android.app.Activity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.alletia.scomposecore.ui.WindowSize
import com.alletia.scomposecore.ui.WindowSizeClass
import com.alletia.scomposecore.ui.getWindowSizeClass
import com.alletia.scomposecore.ui.getWindowSizeClassHeight
import com.alletia.scomposecore.ui.getWindowSizeClassWidth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Window-size classes: width cut at 600 and 840 dp, height at 480 and 900 dp. */
@RunWith(RobolectricTestRunner::class)
class WindowSizeTest {

    @Test
    fun sizeClassesFollowTheCutPoints() {
        // 599 dp is just under 600, so the class is Compact despite the 900 dp height; the width
        // alone decides this call.
        assertEquals(WindowSize.Compact, getWindowSizeClass(DpSize(599.dp, 900.dp)))
        assertEquals(WindowSize.Medium, getWindowSizeClass(DpSize(600.dp, 300.dp)))
        // 840 is inclusive for Expanded, as 600 is for Medium.
        assertEquals(WindowSize.Expanded, getWindowSizeClass(DpSize(840.dp, 300.dp)))
        // A negative width throws, and the check compares the exact class, so a subclass of
        // IllegalArgumentException would not pass.
        runCatching { getWindowSizeClass(DpSize((-1).dp, 0.dp)) }
            .let { assertEquals(IllegalArgumentException::class.java, it.exceptionOrNull()?.javaClass) }
    }

    @Test
    @Config(qualifiers = "w900dp-h500dp")
    fun activityWindowIsClassedByWidthAndHeight() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A width of 900 dp is at least 840, so EXPANDED. A height of 500 dp lies between 480 and
        // 900, so MEDIUM.
        assertEquals(WindowSizeClass.EXPANDED, activity.getWindowSizeClassWidth())
        assertEquals(WindowSizeClass.MEDIUM, activity.getWindowSizeClassHeight())
    }
}
