// Interim stand-in for the checked-in src/main/java/com/alletia/clubin/helpers/ClubinApplication.kt,
// which needs MainActivity, the push and chat libraries and does not compile yet. It holds only what
// the data layer reads (ClubinApplication.app); delete this file when the start issue brings the
// real ClubinApplication into the build.
package com.alletia.clubin.helpers

import android.app.Application

open class ClubinApplication : Application() {

    companion object {
        lateinit var app: ClubinApplication
    }

    override fun onCreate() {
        super.onCreate()
        app = this
    }
}
