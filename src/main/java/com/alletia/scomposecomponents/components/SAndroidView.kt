/*
 * Hosts an Android View inside Compose through AndroidView. When clipChildren is false, each
 * update pass first turns off child clipping on the view's parent, if that parent is a ViewGroup,
 * and then runs the caller's update.
 */
package com.alletia.scomposecomponents.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate

@Composable
fun <T : View> SAndroidView(
    clipChildren: Boolean,
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = NoOpUpdate,
) {

    val newUpdate = if (clipChildren) {
        update
    } else {
        // Keyed on update, so the wrapper lambda is rebuilt only when the caller passes a
        // different update.
        remember(update) {
            {
                    view ->
                val parent = view.parent
                val parentViewGroup = parent as? ViewGroup
                parentViewGroup?.clipChildren = false
                update(view)
            }
        }
    }



    AndroidView(
        factory = factory,
        modifier = modifier,
        update =  newUpdate)

}
