/*
 * Draws a top app bar with a title and an optional subtitle laid out between an optional leading
 * home button and a trailing row of actions. The slot overload measures the container, the home
 * button and the actions row through onSizeChanged into remembered state. From those widths it
 * derives a title width and alignments, and animates each over duration milliseconds. In BOOK fold
 * posture the title moves to the start and the subtitle to the end; otherwise the title is centred
 * with the subtitle beneath it. The String overload builds Text slots and delegates to the slot
 * overload.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp

import com.alletia.scomposecomponents.helpers.FoldState
import com.alletia.scomposecore.ui.component.animateAlignmentAsState

@Composable
fun CenteredTopAppBar(
    title: @Composable BoxWithConstraintsScope.(Modifier) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable (BoxWithConstraintsScope.(Modifier) -> Unit)? = null,
    homeIcon: Int = -1,
    onHomeClicked: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    homeIconTint: Color = Color.Unspecified,
    foldState: FoldState? = null,
    duration: Int = 450,
    verticalPadding: Dp = 4.dp,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Widths are seeded with guesses until the first onSizeChanged reports arrive: 300.dp for the
    // container and 0.dp for each side, so the first frame assumes there is no side content.
    val maxWidthState = remember { mutableStateOf(300.dp) }
    val maxWidth by maxWidthState
    val homeWidthState = remember { mutableStateOf(0.dp) }
    val homeWidth by homeWidthState
    val actionsWidthState = remember { mutableStateOf(0.dp) }
    val actionsWidth by actionsWidthState
    val density = LocalDensity.current
    // For example, with maxWidth 400, home 48 and actions 96: BOOK gives 200 - 96 = 104dp, and any
    // other posture gives (400 - 96) - 96 = 208dp.
    val titleWidth by animateDpAsState(
        targetValue = when {
            foldState == FoldState.BOOK -> maxWidth / 2 - max(homeWidth, actionsWidth)
            else -> (maxWidth - actionsWidth) - max(homeWidth, actionsWidth)
        },
        animationSpec = tween(duration)
    )
    // BOOK is tested before the subtitle check, so it wins even when a subtitle exists. TopCenter
    // leaves the bottom for the subtitle.
    val titleAlignment by animateAlignmentAsState(
        when {
            foldState == FoldState.BOOK -> Alignment.CenterStart
            subtitle == null -> Alignment.Center
            else -> Alignment.TopCenter
        },
        tween(duration)
    )
    // Null is tested first, and its target goes unused because a null subtitle is never drawn. In
    // BOOK posture the subtitle sits at CenterEnd, beside the title, instead of below it.
    val subtitleAlignment by animateAlignmentAsState(
        when {
            subtitle == null -> Alignment.CenterStart
            foldState == FoldState.BOOK -> Alignment.CenterEnd
            else -> Alignment.BottomCenter
        },
        tween(duration)
    )
    // Each onSizeChanged converts pixels to dp with the current density and writes the result to
    // state. The write recomposes the bar and retargets the titleWidth animation.
    BoxWithConstraints(
        modifier = modifier
            .background(backgroundColor)
            .onSizeChanged { maxWidthState.value = with(density) { it.width.toDp() } }
    ) {
        // The value -1 means no home button is drawn, and a homeWidth of 0.dp then comes from the
        // initial state.
        if (homeIcon != -1) {
            IconButton(
                onClick = onHomeClicked,
                modifier = Modifier
                    .onSizeChanged { homeWidthState.value = with(density) { it.width.toDp() } }
                    .align(Alignment.CenterStart)
            ) {
                Icon(
                    painter = painterResource(id = homeIcon),
                    contentDescription = null,
                    tint = homeIconTint
                )
            }
        }
        // Both sides get the larger of the two widths so the title stays centred, whichever side
        // is wider.
        val actionAndHomeSize = max(homeWidth, actionsWidth)
        // Bottom padding is zero when a subtitle follows, so the two texts stack without a gap.
        title(
            Modifier
                .padding(
                    start = actionAndHomeSize,
                    top = verticalPadding,
                    end = actionAndHomeSize,
                    bottom = if (subtitle != null) 0.dp else verticalPadding
                )
                .width(titleWidth)
                .align(titleAlignment)
        )
        // The nullable slot is called through invoke, with this passed explicitly as its receiver.
        // It shares the title's insets and animated width.
        subtitle?.invoke(
            this,
            Modifier
                .padding(
                    start = actionAndHomeSize,
                    top = 0.dp,
                    end = actionAndHomeSize,
                    bottom = verticalPadding
                )
                .width(titleWidth)
                .align(subtitleAlignment)
        )
        // The measured width of this row feeds actionsWidth, which the non-BOOK title width
        // subtracts twice.
        Row(
            modifier = Modifier
                .onSizeChanged { actionsWidthState.value = with(density) { it.width.toDp() } }
                .align(Alignment.CenterEnd),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            content = actions
        )
    }
}

/**
 * Turns plain strings into Text slots. Both default to centred text, and subtitleColor defaults to
 * contentColor at half alpha.
 */
@Composable
fun CenteredTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    homeIcon: Int = -1,
    onHomeClicked: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    titleFontWeight: FontWeight = FontWeight.ExtraBold,
    titleFontSize: TextUnit = 18.sp,
    subtitleColor: Color = contentColor.copy(alpha = 0.5f),
    subtitleFontWeight: FontWeight = FontWeight.Bold,
    subtitleFontSize: TextUnit = 14.sp,
    foldState: FoldState? = null,
    duration: Int = 450,
    titleMaxLines: Int = Int.MAX_VALUE,
    subtitleMaxLines: Int = Int.MAX_VALUE,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // This animates a bare float and rebuilds it as sp. With the defaults it moves from 14 to 18
    // when entering BOOK posture, so the side-by-side texts match.
    val subtitleUsedSize by animateFloatAsState(
        if (foldState == FoldState.BOOK) titleFontSize.value else subtitleFontSize.value,
        animationSpec = tween(duration),
        label = "SubtitleUsedSize"
    )
    // A null subtitle gives a null slot, so the delegate centres the title and keeps the full
    // bottom padding.
    val subtitleContent: (@Composable BoxWithConstraintsScope.(Modifier) -> Unit)? = subtitle?.let { s ->
        @Composable { modifier: Modifier ->
            Text(
                text = s,
                modifier = modifier,
                color = subtitleColor,
                fontSize = subtitleUsedSize.sp,
                fontWeight = subtitleFontWeight,
                textAlign = TextAlign.Center,
                maxLines = subtitleMaxLines
            )
        }
    }
    // homeIconTint and verticalPadding are not passed on, so the delegate's Unspecified tint and
    // 4.dp padding always apply.
    CenteredTopAppBar(
        title = { textModifier ->
            Text(
                text = title,
                modifier = textModifier,
                color = contentColor,
                fontSize = titleFontSize,
                fontWeight = titleFontWeight,
                textAlign = TextAlign.Center,
                maxLines = titleMaxLines
            )
        },
        subtitle = subtitleContent,
        modifier = modifier,
        homeIcon = homeIcon,
        onHomeClicked = onHomeClicked,
        backgroundColor = backgroundColor,
        foldState = foldState,
        duration = duration,
        actions = actions
    )
}
