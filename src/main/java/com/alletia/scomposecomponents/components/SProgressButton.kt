/*
 * Draws a button that shows a label when idle and a progress indicator while loading, animating
 * its corners toward a pill shape as it switches. Corner settings become an animated shape, the
 * enabled flag picks the fill brush, and each click goes to one of three callbacks depending on
 * the loading state and canClick. A preview composable renders three idle variants.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * While loading, a click calls onClick. Otherwise canClick decides between onDisabledClick (false)
 * and onAction (true). With enabled false the clickable is switched off, so none of the three
 * fire.
 */
@Composable
public fun SProgressButton(
    text: String, loading: Boolean,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    color: Color = MaterialTheme.colors.primary,
    brush: Brush? = null,
    disabledColor: Color = color,
    disabledBrush: Brush? = null,
    height: Dp = 48.dp,
    elevation: Dp = 4.dp,
    progressColor: Color = Color.White,
    progressWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    // Returning null falls back to the default circular indicator
    customProgress: @Composable () -> Unit? = { null },
    cornerRadius: Dp? = null,
    cornerRadiusPercent: Int = PERCENTAGE,
    animationDuration: Int = 350,
    enabled: Boolean = true,
    canClick: () -> Boolean = { true },
    onDisabledClick: () -> Unit = {},
    fillWidth: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    onAction: () -> Unit,
    customContent: @Composable (BoxScope.(string: String, modifier: Modifier, textStyle: TextStyle, align: TextAlign) -> Unit)? = null,
) {
    // Loading targets half the height, which gives fully round ends; with height 48dp the radius
    // animates to 24dp. When idle it returns to cornerRadius, or 8dp if that is null.
    val shapeRadius = animateDpAsState(targetValue = if (loading) height / 2 else cornerRadius ?: 8.dp, animationSpec = tween(durationMillis = animationDuration), label = "ShapeRadius")
    // Loading targets 50 percent, which is also the pill shape. With cornerRadiusPercent 33, the
    // value animates from 33 to 50 over animationDuration milliseconds.
    val shapeRadiusPercent = animateIntAsState(targetValue = if (loading) PERCENTAGE else cornerRadiusPercent, animationSpec = tween(durationMillis = animationDuration), label = "ShapeRadiusPercent")

    // A non-null cornerRadius selects the Dp-based animation; otherwise the percent-based
    // animation drives the shape.
    val shape = if (cornerRadius != null) {
        RoundedCornerShape(shapeRadius.value)
    } else {
        RoundedCornerShape(shapeRadiusPercent.value)
    }

    // A two-stop gradient of one colour paints as a solid fill, so background always receives a
    // Brush whether or not a brush was passed.
    val mainBrush = brush ?: Brush.horizontalGradient(listOf(color, color))
    val disabledTargetBrush = disabledBrush ?: Brush.horizontalGradient(listOf(disabledColor, disabledColor))

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Shadow, background and clip all use the same animated shape, so the press ripple stays
        // inside the rounded outline. Padding comes after clickable, so the touch area still
        // covers the padded edge.
        Box(
            Modifier
                .height(height)
                .shadow(elevation = elevation, shape = shape)
                .background(brush = if (enabled) mainBrush else disabledTargetBrush, shape = shape)
                .clip(shape)
                .clickable(enabled = enabled, onClick = { if (loading) onClick() else if (canClick().not()) onDisabledClick() else onAction() })
                .padding(PADDING.dp),
            contentAlignment = Alignment.Center
        ) {
            // The content transition uses the same duration as the corner animation, so the shape
            // and the content change together.
            AnimatedContent(
                targetState = loading,
                transitionSpec = { simpleCrossFadeTransition(duration = animationDuration) },
                contentAlignment = Alignment.Center,
                label = "Loading",
            ) { isLoading ->
                if (isLoading) {
                    // The default customProgress returns null, which shows the built-in indicator.
                    // The indicator fills the padded height and is kept square; with a 48dp height
                    // and 4dp padding on each side it is 40dp across.
                    customProgress() ?: CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(ONE.toFloat()),
                        color = progressColor,
                        strokeWidth = progressWidth,
                    )
                } else {
                    // fillWidth stretches only the label box; the loading indicator keeps its own
                    // square size.
                    Box(modifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier, contentAlignment = Alignment.Center) {
                        if (customContent == null) {
                            // merge lets the argument win, so a textAlign set in textStyle is
                            // always replaced by Center.
                            Text(text = text, modifier = textModifier, style = textStyle.merge(TextStyle(textAlign = TextAlign.Center)))
                        } else {
                            // Runs in the label box's BoxScope and receives the same text,
                            // modifier and style the default Text would use, plus Center
                            // alignment.
                            customContent(
                                text, textModifier, textStyle, TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Serves as both the default corner percent and the loading target, so a default button keeps the
 * same shape when it starts loading.
 */
private const val PERCENTAGE = 50

/**
 * Applied as dp on every side inside the button, so the content area is 8dp shorter than height.
 */
private const val PADDING = 4

private const val ONE = 1

@Composable
@Preview
public fun SProgressButtonPreview() {
    // Square
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A narrow 80dp button with 33 percent corners.
        SProgressButton(
            text = "Login",
            loading = false,
            modifier = Modifier.width(80.dp),
            cornerRadiusPercent = 33,
            onAction = {},
        )

        // Row
        Spacer(Modifier.height(10.dp))
        // A full-width button with bold white text merged with the forced centre alignment.
        SProgressButton(
            text = "Login",
            loading = false,
            modifier = Modifier.fillMaxWidth(),
            cornerRadiusPercent = 33,
            textStyle = TextStyle(Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold),
            onAction = {},
        )

        // Row
        Spacer(Modifier.height(10.dp))
        // A padded full-width button whose gradient brush replaces the solid colour.
        SProgressButton(
            text = "Login",
            loading = false,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            cornerRadiusPercent = 33,
            brush = Brush.horizontalGradient(listOf(Color.Blue, Color.Red)),
            onAction = {},
        )
    }
}
