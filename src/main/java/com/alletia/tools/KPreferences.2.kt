package com.alletia.tools

import android.app.Activity
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/**
 * Applies the language to this activity's resources and the JVM default locale, then calls
 * onConfigurationChanged directly so the activity can refresh without being recreated.
 */
fun Activity.configAppLanguage(forcedLanguage: String) {
    val locale = Locale(forcedLanguage)
    Locale.setDefault(locale)
    val config = resources.configuration
    config.setLocale(locale)
    resources.updateConfiguration(config, resources.displayMetrics)
    onConfigurationChanged(config)
}


/**
 * Same steps as the Activity version; this overload is picked when the receiver is typed as
 * AppCompatActivity.
 */
fun AppCompatActivity.configAppLanguage(forcedLanguage: String) {
    val locale = Locale(forcedLanguage)
    Locale.setDefault(locale)
    val config = resources.configuration
    config.setLocale(locale)
    resources.updateConfiguration(config, resources.displayMetrics)
    onConfigurationChanged(config)
}
