package com.alletia.ssignalconfig.classes

import android.app.Application

/**
 * The application that hosts the OneSignal notification library: it keeps itself in app when it
 * is created, so the library's preferences and database can reach a context.
 */
open class OneSignalApplication : Application() {
    companion object {
        lateinit var app: OneSignalApplication
    }

    override fun onCreate() {
        super.onCreate()
        app = this
    }
}
