/*
 * Hosts an Android fragment inside Compose: each overload creates a FrameLayout with a freshly
 * generated id, commits a transaction that puts the caller's fragment into it, and on release
 * removes whatever fragment is still registered under that id. The first overload uses AndroidX
 * fragments through the activity's support manager, the second uses framework fragments through a
 * caller-supplied manager, and the extension wraps an already built fragment.
 */
package com.alletia.scomposecomponents.components

import android.app.FragmentManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.alletia.skotlinextensions.replaceFragment

@Composable
fun ComposedFragment(
    fragmentCreation: (Context) -> Fragment
) {
    AndroidView(
        factory = { context ->
            val container = FrameLayout(context).apply {
                // A unique id lets the fragment manager target this container and lets onRelease
                // find the fragment again; shared ids would let two hosts replace each other's
                // fragment.
                id = View.generateViewId()
            }
            val fragment = fragmentCreation.invoke(context)
            // The fragment can only be attached when hosted by an AppCompatActivity
            if (context is AppCompatActivity) {
                context.supportFragmentManager.replaceFragment(container.id, fragment)
            } else {
                // In any other context the container is returned empty and nothing is attached.
                Log.e("ComposedFragment", "La activity HA DE SER AppCompatActivity")
            }
            container
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { container ->
            (container.context as? AppCompatActivity)?.supportFragmentManager?.let { manager ->
                manager.findFragmentById(container.id)?.let {
                    // Allowing state loss keeps removal from throwing when release happens after
                    // the activity has saved its state.
                    manager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
    )
}


@Composable
fun ComposedFragment(
    fragmentManager: FragmentManager,
    fragmentCreation: (Context) -> android.app.Fragment
) {
    AndroidView(
        factory = { context ->

            FrameLayout(context).apply {
                id = View.generateViewId()
                val fragment = fragmentCreation.invoke(context)
                fragmentManager
                    .beginTransaction()
                    .replace(id, fragment)
                    .commit()
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { container ->
            // Before API 26 a commit to a destroyed manager throws even when state loss is allowed.
            if (!fragmentManager.isDestroyed) fragmentManager.findFragmentById(container.id)?.let {
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    )
}

@Composable
fun AppCompatActivity.ComposedFragment(fragment: Fragment) = ComposedFragment { fragment }
