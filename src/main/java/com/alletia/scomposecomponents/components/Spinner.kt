/*
 * Renders a single-selection dropdown: the current choice is drawn as text inside a clickable box,
 * a decoration is overlaid on it, and a popup card lists every option while open. The text's
 * measured size goes into shared state, and both the decoration and the popup's position and
 * minimum width read it. A second state flag, `expanded`, is flipped by tapping the box and
 * cleared by dismissing the popup or picking an option. A pick reports only the option's index, so
 * the caller must pass the matching text back in for the shown choice to change, as the preview
 * does.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup

import com.alletia.scomposecomponents.helpers.Text
import com.alletia.scomposecomponents.shapes.BottomRightArrowShape
import com.alletia.tools.UiText

/**
 * A spinner widget. Similar to the android widget with the same name.
 *
 * @param text A UiText object containing the selected option.
 * @param options A list of options that can be selected.
 * @param modifier A Modifier object to customize the appearance.
 * @param decorationColor The color of the spinner's decoration.
 * @param cornerRadius The radius of the corners of the spinner's content.
 * @param popupBackgroundColor The background color of the spinner's popup.
 * @param showSpinnerDivider Indicates whether to show a divider between the spinner's options.
 * @param enabled Indicates whether the spinner is enabled or disabled.
 * @param decoration A composable function that defines the spinner's decoration.
 * @param onOptionSelected A callback function that is triggered when an option is selected.
 */
@Composable
fun Spinner(
    text: UiText,
    options: List<UiText>,
    modifier: Modifier = Modifier,
    decorationColor: Color = Color.Black.copy(alpha = 0.5f),
    cornerRadius: Dp = 6.dp,
    popupBackgroundColor: Color = Color.White,
    showSpinnerDivider: Boolean = true,
    enabled: Boolean = true,
    decoration: @Composable BoxScope.(IntSize) -> Unit = { _ ->
        Box(
            modifier = Modifier.matchParentSize()
        ) {
            // The default decoration draws a 1dp line along the bottom of the box and a 12dp arrow
            // in the bottom-end corner, both in `decorationColor`; it ignores the size argument.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(decorationColor)
                    .align(Alignment.BottomCenter)
            )
        }
        Spacer(
            modifier = Modifier
                .size(12.dp)
                .clip(BottomRightArrowShape())
                .background(decorationColor)
                .align(Alignment.BottomEnd)
        )
    },
    onOptionSelected: (Int) -> Unit
) {
    val density = LocalDensity.current
    // Holds IntSize(0, 0) until the text's first layout, so the decoration and popup briefly see a
    // zero size.
    var size: IntSize by remember { mutableStateOf(IntSize(0, 0)) }
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .clickable(enabled = enabled) {
                expanded = !expanded
            }
    ) {
        // `onSizeChanged` sits outside `padding`, so the stored size includes the 2/6/12/6dp
        // padding; the 12dp end padding leaves room for the arrow.
        Text(
            text = text,
            modifier = Modifier
                .onSizeChanged { size = it }
                .padding(start = 2.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            fontSize = 14.sp
        )
        decoration(size)
        if (expanded) {
            // The popup sits at the box's left edge and 6dp below the measured text. For example,
            // at density 2 with a text height of 60px, the y offset is 60 + 12 = 72px.
            Popup(
                offset = IntOffset(0, size.height + with(density) { 6.dp.roundToPx() }),
                onDismissRequest = { expanded = false }
            ) {
                // The density scope is needed to convert the pixel width into Dp for `widthIn`.
                with(density) {
                    // The card is at least as wide as the spinner's text area and at most 200dp
                    // wide. Its height is capped at 240dp, and longer lists scroll inside the
                    // column.
                    Card(
                        modifier = Modifier
                            .widthIn(
                                min = size.width.toDp(),
                                max = 200.dp
                            )
                            .heightIn(max = 240.dp),
                        shape = RoundedCornerShape(cornerRadius),
                        backgroundColor = popupBackgroundColor,
                        elevation = 6.dp
                    ) {
                        // The `IntrinsicSize.Max` width makes the column as wide as its widest
                        // option, so every row's `fillMaxWidth` gives equally wide tap targets.
                        Column(
                            modifier = Modifier
                                .width(IntrinsicSize.Max)
                                .verticalScroll(rememberScrollState())
                        ) {
                            options.forEachIndexed { index, option ->
                                if (index > 0 && showSpinnerDivider) Divider()
                                Text(
                                    text = option,
                                    modifier = Modifier
                                        .clickable {
                                            // The callback runs before the popup closes. The
                                            // spinner never changes its own `text`; only the
                                            // caller can.
                                            onOptionSelected(index)
                                            expanded = false
                                        }
                                        .widthIn(min = 90.dp)
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = 12.dp,
                                            vertical = 8.dp
                                        ),
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun SSSpinnerPreview() {
    MaterialTheme {
        Column {
            // The selected index lives here, and `options[selected]` is passed back as `text`,
            // which closes the loop with `onOptionSelected`.
            var selected by remember { mutableStateOf(0) }
            // The list is remembered so recompositions after a pick reuse the same option objects.
            val options = remember {
                listOf(
                    UiText("Helloooo"),
                    UiText("Helloooo 2"),
                    UiText("Helloooo 3"),
                    UiText("Helloooo 4"),
                    UiText("Helloooo 5")
                )
            }
            Spinner(
                text = options[selected],
                options = options,
                onOptionSelected = { selected = it },
                modifier = Modifier.padding(12.dp)
            )
        }
    }
}
