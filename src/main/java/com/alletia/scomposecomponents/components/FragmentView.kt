/*
 * Three composable overloads host a Fragment inside Compose. Each one first removes the fragment
 * synchronously, then emits a FrameLayout whose id is viewId, then replaces that container's
 * content with the fragment in a back-stack transaction. The overloads differ in where the
 * fragment and its FragmentManager come from: passed in, created from the current context, or
 * looked up by tag.
 */
package com.alletia.scomposecomponents.components

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alletia.skotlinextensions.elog

@Composable
fun FragmentView(
    fragment: Fragment,
    viewId: Int,
    fragmentManager: FragmentManager,
    modifier: Modifier = Modifier,
) {
    // Detach the fragment first so it can be attached again below
    LaunchedEffect(Unit) {
        // Removal failures are logged and swallowed, so the attach effect below still runs.
        try {
            fragmentManager.beginTransaction().remove(fragment).commitNow()
        } catch (e: Exception) {
            e.elog(this::class.java.simpleName ?: "Unknown")
        }
    }

    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                // replace finds its container by this id, so it must equal the viewId passed to
                // the transaction.
                id = viewId
            }
        },
        modifier = modifier,
    )

    LaunchedEffect(Unit) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(viewId, fragment)
        // Each attach pushes an unnamed back-stack entry, which a back press pops.
        transaction.addToBackStack(null)
        transaction.commit()
    }
}

@Composable
fun FragmentView(
    fragmentCreation: (Context) -> Fragment,
    viewId: Int,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // This runs on every recomposition, but the effects are keyed on Unit and keep the instance
    // from the first composition.
    val fragment = fragmentCreation(context)

    // Any other context leaves the manager null, so both effects do nothing and the container
    // stays empty.
    val fragmentManager = if (context is AppCompatActivity) {
        context.supportFragmentManager
    } else {
        null
    }

    LaunchedEffect(Unit) {
        try {
            fragmentManager?.beginTransaction()?.remove(fragment)?.commitNow()
        } catch (e: Exception) {
            e.elog(this::class.java.simpleName ?: "Unknown")
        }
    }

    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                id = viewId
            }
        },
        modifier = modifier,
    )

    LaunchedEffect(Unit) {
        fragmentManager?.let { fragmentManager ->
            val transaction = fragmentManager.beginTransaction()
            transaction?.replace(viewId, fragment)
            transaction?.addToBackStack(null)
            transaction?.commit()
        }
    }
}

@Composable
fun FragmentView(
    fragment: Fragment?,
    fragmentTag: String?,
    viewId: Int,
    fragmentManager: FragmentManager,
    modifier: Modifier = Modifier,
) {
    LaunchedEffect(Unit) {
        try {
            (fragment ?: fragmentManager.findFragmentByTag(fragmentTag))?.let { frag ->
                fragmentManager.beginTransaction().remove(frag).commitNow()
            }
        } catch (e: Exception) {
            e.elog(this::class.java.simpleName ?: "Unknown")
        }
    }

    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                id = viewId
            }
        },
        modifier = modifier,
    )

    // Keyed on fragment, so passing a different fragment instance runs the replace again.
    LaunchedEffect(fragment) {
        (fragment ?: fragmentManager.findFragmentByTag(fragmentTag))?.let { frag ->
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(viewId, frag)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }
}
