/*
 * Shows composable content inside a classic Android ScrollView by nesting a ComposeView in a
 * ScrollView, which sits in a vertical LinearLayout built through AndroidView. The update block
 * finds the ComposeView by casting down the first child at each level, so the factory's nesting
 * order has to match those casts.
 */
package com.alletia.scomposecore.ui.component

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("PrivateResource")
@Composable
fun DrawScrollableView(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // The factory runs once per view creation; the update block hands the latest content to the
    // nested view.
    AndroidView(
        factory = remember(content) { factory@{ context ->
            val scrollView = ScrollView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                )

                // Edges fade at the scroll ends, and the scrollbar stays visible instead of fading
                // out when idle.
                isVerticalFadingEdgeEnabled = true
                isScrollbarFadingEnabled = false
            }

            val composeView = ComposeView(context).apply {
                setContent { content() }
            }

            scrollView.addView(composeView)

            // This outer layout is what update receives. The ScrollView must stay its first child,
            // or the casts there fail.
            return@factory LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )

                addView(scrollView)
            }
        } },
        update = { wrapper ->
            (((wrapper as LinearLayout).getChildAt(0) as ScrollView).getChildAt(0) as ComposeView)
                .setContent { content() }
        },
        modifier = modifier
    )
}
