/*
 * Shows a drawable centered in the outer box and slides caller-supplied content up from the bottom
 * edge while visible is true. As the content appears, the image's box gets bottom padding equal to
 * the height the content covers, so the image re-centers in the space left above it. Sizes and
 * positions flow from two layout callbacks into three remembered dp states, and each change
 * recomposes the inner box with the new height and padding.
 */
package com.alletia.scomposecomponents.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.alletia.scomposecore.ui.component.images.ResourceImage

@Composable
fun SplashWelcome(
    @DrawableRes image: Int,
    visible: Boolean,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    durationMillis: Int = 500,
    welcomeContent: @Composable ColumnScope.() -> Unit
) {
    val density = LocalDensity.current

    // Starts at 0.dp, so the image box has no height until the outer box reports its size and a
    // recomposition follows.
    var parentHeight by remember { mutableStateOf(0.dp) }
    var bottomHeight by remember { mutableStateOf(0.dp) }
    // Window y of the outer box; it turns the content's window position into an offset from the
    // box's top.
    var parentTop by remember { mutableStateOf(0.dp) }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.onGloballyPositioned { coordinates ->
            parentHeight = with(density) { coordinates.size.height.toDp() }
            parentTop = with(density) { coordinates.positionInWindow().y.toDp() }
        }
    ) {
        // Takes the outer box's full measured height; the bottom padding shrinks the area that
        // Center uses, so the image sits in the uncovered part.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(parentHeight)
                .padding(bottom = bottomHeight)
        ) {
            ResourceImage(
                image, imageModifier
            )
        }

        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enter = slideInVertically(tween(durationMillis)) { it },
            exit = slideOutVertically(tween(durationMillis)) { it }
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    // Space covered by the content at the bottom, used to push the image up
                    val yPos = with(density) { coordinates.positionInWindow().y.toDp() } - parentTop
                    // yPos is measured from the outer box's top, so parentHeight - yPos is the
                    // overlap wherever the box sits in the window. Example: parent
                    // 800dp, content top at 600dp gives 200dp of bottom padding for the image.
                    bottomHeight = if (parentHeight >= yPos) {
                        parentHeight - yPos
                    } else {
                        // A content top beyond the box's height means no overlap, and this keeps
                        // the padding from going negative.
                        0.dp
                    }
                }
            ) {
                welcomeContent()
            }
        }
    }
}
