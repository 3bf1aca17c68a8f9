/*
 * Inflates each listed view binding for the news, videos, shop, contest, web view and health
 * warning layouts, and fails with one line per binding that threw. The static
 * inflate(LayoutInflater) of each class is called by reflection, so one list covers bindings with
 * no shared type, and every failure is collected before the single assertion, so one run reports
 * all broken layouts instead of stopping at the first.
 */
package com.alletia.clubin.content

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.R
import com.alletia.clubin.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bindings written for news, videos, shop, contests and web views find their views. */
@RunWith(RobolectricTestRunner::class)
class ContentBindingsTest {
    @Test
    fun everyBindingFindsItsViews() {
        // The wrapper inflates under AppTheme, so theme attributes the layouts refer to resolve
        // against it.
        val inflater = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme))
        val bindings = listOf(
            FragmentNewsBinding::class.java, ActivityNewsDetailBinding::class.java, RowNewsBinding::class.java,
            ItemVideoBinding::class.java, ItemVideoListBinding::class.java, DialogVideoDetailBinding::class.java,
            ActivityVideoBinding::class.java, FragmentVideosBinding::class.java, ItemShopBinding::class.java,
            ActivityEasyPromoBinding::class.java, EasypromoBinding::class.java, FragmentWebviewBinding::class.java,
            ActivityHealthWarningBinding::class.java
        )
        // Method.invoke wraps a throw from inflate in InvocationTargetException, so its cause is
        // what gets reported.
        val failures = bindings.mapNotNull { binding ->
            runCatching { binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .exceptionOrNull()?.let { "${binding.simpleName}: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
