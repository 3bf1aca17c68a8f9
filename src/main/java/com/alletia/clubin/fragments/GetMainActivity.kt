package com.alletia.clubin.fragments

import androidx.fragment.app.Fragment
import com.alletia.clubin.MainActivity

/**
 * Runs block on the hosting MainActivity (as receiver and argument); does nothing when the fragment
 * is detached or hosted by another activity.
 */
fun Fragment.getMainActivity(block: MainActivity.(MainActivity) -> Unit) {
    (activity as? MainActivity)?.let { it.block(it) }
}
