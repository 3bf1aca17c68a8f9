package com.alletia.clubin

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The linked resource table keeps the ids that the checked-in R classes give. */
@RunWith(RobolectricTestRunner::class)
class ResourceTableTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val res = context.resources

    @Test
    fun checkedInIdsNameTheirResources() {
        // getResourceName returns "package:type/entry", so this pins the string's package and name
        // as well as its id.
        assertEquals("com.alletia.clubin:string/app_name", res.getResourceName(R.string.app_name))
        assertEquals("Clubin", context.getString(R.string.app_name))
        // a dotted style name, and a library attribute pinned by a library's checked-in R class
        assertEquals(R.style.AppTheme_NoActionBar, res.getIdentifier("AppTheme.NoActionBar", "style", context.packageName))
        // The attr id from the library's R class must name the same entry in the app's linked
        // table.
        assertEquals("backgroundColor", res.getResourceEntryName(com.alletia.sbaseobjects.R.attr.backgroundColor))
    }
}
