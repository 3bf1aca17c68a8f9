/*
 * Replaces the fragment in a container in one transaction, adding custom animations only when
 * anyValidResource accepts the four ids.
 */
package com.alletia.skotlinextensions

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.replaceFragment(
    containerId: Int,
    fragment: Fragment,
    tag: String? = null,
    @AnimatorRes @AnimRes animEnter: Int = 0,
    @AnimatorRes @AnimRes animExit: Int = 0,
    @AnimatorRes @AnimRes popAnimEnter: Int = 0,
    @AnimatorRes @AnimRes popAnimExit: Int = 0
): Int? {
    try {
        val transaction = beginTransaction()

        if (anyValidResource(animEnter, animExit, popAnimEnter, popAnimExit))
            transaction.setCustomAnimations(animEnter, animExit, popAnimEnter, popAnimExit)

        transaction.replace(containerId, fragment, tag)
        // Allowing state loss lets this commit after the host saved its state; null means an
        // exception was logged.
        return transaction.commitAllowingStateLoss()
    } catch (e: Exception) {
        e.elog(this::class.java.getSimpleName() ?: "Unknown")
    }
    return null
}
