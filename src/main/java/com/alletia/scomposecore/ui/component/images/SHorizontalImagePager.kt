/*
 * Shows a list of URL images as a horizontally swipeable pager, with an optional row of dot
 * indicators laid over its bottom center. SHorizontalImagePager owns the pager state and renders
 * one ImageViewPage per URL. It also reads the state's current page to color the dots, so they
 * recompose as the user swipes. ImageViewPage hands its display options to SUrlImage and asks for
 * a click handler only when one is supplied.
 */
package com.alletia.scomposecore.ui.component.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.scomposecore.ui.modifiers.conditional

/**
 * If no fallback is passed, it takes the placeholder value, so both drawables match by default.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SHorizontalImagePager(
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    inactiveIndicatorColor: Color = Color.LightGray,
    activeIndicatorColor: Color = Color.White,
    imageUrlList: List<String> = listOf(),
    @DrawableRes placeholder: Int? = null,
    @DrawableRes fallback: Int? = placeholder,
    loading: @Composable (() -> Unit)? = null,
    initialPage: Int = 0,
    showIndicator: Boolean = true,
    zoomable: Boolean = false,
    rotable: Boolean = false,
    hasPan: Boolean = false,
    onItemClicked: ((pos: Int) -> Unit)? = null
) {

    // The page count is the list size, so an empty list gives a pager with no pages and the page
    // lambda never runs.
    val pagerState = rememberPagerState(initialPage = initialPage) {
        imageUrlList.size
    }

    // BottomCenter alignment puts the indicator row at the bottom edge, on top of the pager drawn
    // before it.
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier
        ) { page ->

            val pageClicked = {
                onItemClicked?.invoke(page)
            }
            // Indexing by page is in range because the page count equals the list size. Each page
            // captures its own index, so tapping the third image reports 2. When onItemClicked is
            // null, onClick is null too.
            ImageViewPage(
                modifier = itemModifier,
                imageUrl = imageUrlList[page],
                placeholder = placeholder,
                fallback = fallback,
                loading = loading,
                scale = contentScale,
                zoomable = zoomable,
                hasPan = hasPan,
                rotable = rotable,
                onClick = if (onItemClicked != null) ({ pageClicked() }) else null
            )
        }

        // With a single image the dots are skipped, since there is nothing to swipe between.
        if (showIndicator && imageUrlList.size > 1) {
            Row(
                Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One 10dp circle is drawn per URL. For example, with three URLs on page 1 the
                // dots read inactive, active, inactive.
                repeat(imageUrlList.size) { iteration ->
                    val color =
                        if (pagerState.currentPage == iteration) activeIndicatorColor else inactiveIndicatorColor
                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .background(color, CircleShape)
                    )
                }
            }
        }
    }
}

@Composable
fun ImageViewPage(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    imageUrl: String = "",
    placeholder: Int? = null,
    fallback: Int? = placeholder,
    loading: @Composable (() -> Unit)? = null,
    zoomable: Boolean,
    rotable: Boolean = false,
    hasPan: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Fill size and the conditional click come first, and the caller's modifier is appended after
    // them with then.
    SUrlImage(
        imageUrl = imageUrl,
        contentScale = scale,
        placeholder = placeholder,
        fallback = fallback,
        modifier = Modifier.fillMaxHeight().fillMaxWidth().conditional(onClick != null) {
            // The condition passed to conditional is onClick != null, so clickable is only
            // requested when a handler exists.
            clickable { onClick?.invoke() }
        }.then(modifier),
        zoomable = zoomable,
        hasPan = hasPan,
        rotable = rotable,
        loading = loading
    )
}

@Preview
@Composable
fun SHorizontalImagePagerPreview() {
    // Two URLs are given so the preview shows the indicator dots.
    SHorizontalImagePager(
        modifier = Modifier,
        imageUrlList = listOf(
            "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTSIZNR-DG7bxuA09fXi6C4hFZba6AE_4ESPxsvBD42232Em-Wt9mIx7YZERPYa3ZXx83A&usqp=CAU",
            "https://res.cloudinary.com/demo/image/upload/sample.jpg"
        )
    )
}
