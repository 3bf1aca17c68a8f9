package com.alletia.skotlinextensions

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes this toolbar the activity's action bar and hands the action bar to onReady; does nothing
 * without a toolbar.
 */
fun Toolbar?.setup(activity: AppCompatActivity, onReady: ActionBar.() -> Unit = {}) {
    this ?: return
    activity.setSupportActionBar(this)
    activity.supportActionBar?.onReady()
}
