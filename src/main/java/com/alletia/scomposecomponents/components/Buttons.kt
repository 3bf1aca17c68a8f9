package com.alletia.scomposecomponents.components

import androidx.compose.material.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Button which shows Circular Progress in Loading mode and [text] otherwise.
 *
 * Available params
 *
 * - [text]: Text to show
 *
 * - [modifier]: Modifier to apply, default: Modifier
 *
 * - [loadingOnClick]: Indicates to the composable that if it must show Circular Progress when click, default: false
 *
 * - [enabled]: Indicates to the composable if it is enabled, default: true
 *
 * - [backgroundColor]: Indicates to the composable which is the background color, default: colors.primary
 *
 * - [disabledBackgroundColor]: Indicates to the composable which is the background color when disabled, default: Color.LightGray
 *
 * - [buttonHeight]: Indicates to the composable which is the height, default: 64.dp
 *
 * - [cornerSize]: Indicates to the composable which is the corner's size as Int, default: 33
 *
 * - [progressIndicatorDp]: Indicates to the composable which is the size of the circular progress indicator in dps
 *
 * - [progressIndicatorColor]: Indicates to the composable which is the color of the circular progress,
 * default: White
 *
 * - [initialLoading]: Indicates to the composable if it must start in loading mode, default: false
 *
 * - [fontSize]: Indicates to the composable which is the size of the button text as TextUnit, default: 16
 * , using sp as default unit (16.sp)
 *
 * - [fontWeight]: Indicates to the composable which is the fontWeight of the button text
 *
 * - [textColor]: Indicates to the composable which is the fontColor of the button text
 *
 * - [onClick]: The composable click listener
 *
 * How to use:
 *
 * SButton(
 *  modifier = Modifier,
 *  loadingOnClick = false,
 *  onClick = {
 *   // SomethingToCall()
 *   // Call loading() when something finished
 *   loading()
 *  }
 * )
 *
 */
@Deprecated(
    message = "SProgressButton",
    replaceWith = ReplaceWith(expression = "SProgressButton")
)
/**
 * Suppresses lint for the fixed sizes, the 250 ms animation and the long body.
 */
@Suppress("MagicNumber", "LongMethod")
@Composable
fun SButton(
    text: String,
    modifier: Modifier = Modifier,
    loadingOnClick: Boolean = false,
    enabled: Boolean = true,
    backgroundColor: Color = MaterialTheme.colors.primary,
    disabledBackgroundColor: Color = Color.LightGray,
    buttonHeight: Dp = 64.dp,
    cornerSize: Int = 33,
    progressIndicatorDp: Dp = buttonHeight - 24.dp,
    progressIndicatorColor: Color = Color.White,
    initialLoading: Boolean = false,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight? = null,
    textColor: Color = Color.White,
    onClick: (loading: () -> Unit) -> Unit
) {
    // rememberSaveable keeps the loading flag across configuration changes; initialLoading is read
    // only on first composition, so later changes to it are ignored.
    val loadingState = rememberSaveable {
        mutableStateOf(initialLoading)
    }

    // Transitions
    val transition = updateTransition(loadingState.value, label = "isLoading")
    // Animates from cornerSize to 50 while loading; RoundedCornerShape takes an Int as a percent,
    // so 50 gives a full pill, and the default 33 gives about a third of the smaller side.
    val pushedCornerSize by transition.animateInt(
        label = "CornerSize"
    ) { isLoading ->
        if (isLoading) 50 else cornerSize
    }

    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor
    )
    // The caller's modifier is applied after the fixed height and wrapContentWidth, so it can add
    // to but not replace those constraints.
    Button(
        onClick = {
            if (!loadingState.value) {
                // On click but loading changes only when its enabled
                if (loadingOnClick) {
                    // Set before onClick runs so the progress indicator shows even if the caller
                    // does the work synchronously and calls back later.
                    loadingState.value = true
                }
                // The lambda passed to onClick is the only path that clears loading; if the caller
                // never invokes it, the button stays in loading mode and ignores further clicks.
                onClick {
                    // Clearing is guarded by the same flag, so with loadingOnClick false the
                    // callback never changes state, even when initialLoading was true.
                    if (loadingOnClick) {
                        loadingState.value = false
                    }
                }
            }
        },
        enabled = enabled,
        modifier = Modifier
            .height(buttonHeight)
            .wrapContentWidth()
            .animateContentSize(animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing))
            .padding(0.dp)
            .then(modifier),
        shape = RoundedCornerShape(pushedCornerSize),
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    ) {
        // state for showing/not loading
        if (loadingState.value) {
            // While loading, the content is a square of buttonHeight by buttonHeight; with
            // wrapContentWidth the button shrinks to it, and animateContentSize animates that
            // width change.
            Box(
                modifier = Modifier
                    .width(buttonHeight)
                    .height(buttonHeight),
                contentAlignment = Alignment.Center
            ) {
                // With the defaults the indicator is 64 - 24 = 40 dp, leaving 12 dp on each side
                // inside the 64 dp square.
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(progressIndicatorDp)
                        .height(progressIndicatorDp),
                    color = progressIndicatorColor
                )
            }
        } else {
            // fillMaxSize centres the text inside the width the button takes from its content and
            // modifier.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    color = textColor
                )
            }
        }
    }
}

/**
 * Floating action button that ignores clicks while loading or disabled.
 */
@Suppress("LongParameterList")
@Composable
fun SFloatingActionButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    contentDescription: String? = "",
    isLoading: Boolean = false,
    enabled: Boolean = true,
    background: Brush = SolidColor(MaterialTheme.colors.primary),
    textColor: Color = Color.White,
    iconColor: Color = Color.White,
    disabledAlpha: Float = 0.5f,
    contentColor: Color = Color.Unspecified,
    containerColor: Color = MaterialTheme.colors.secondary,
    onClick: () -> Unit
) {
    // Fixed at 56 by 56 dp before the caller's modifier; the dimming alpha is applied to the whole
    // button.
    FloatingActionButton(
        modifier = Modifier
            .width(56.dp)
            .height(56.dp)
            .alpha(if (enabled) 1f else disabledAlpha)
            .then(modifier),
        onClick = {
            if (!isLoading && enabled) {
                // The button stays clickable while loading or disabled and only the callback is
                // skipped, so ripple feedback may still show.
                onClick()
            }
        },
        backgroundColor = containerColor
    ) {
        // Arguments are passed by position, so their order must match the parameters of
        // SFloatingActionButtonContent.
        SFloatingActionButtonContent(
            background,
            isLoading,
            textColor,
            text,
            icon,
            style,
            contentColor,
            contentDescription,
            iconColor
        )
    }
}

/**
 * Preview of the idle state with an icon and no text.
 */
@Preview(showBackground = true)
@Composable
fun SFloatingActionButtonPreview() {
    SFloatingActionButton(
        icon = Icons.Filled.ArrowForward,
        onClick = {}
    )
}

@Preview(showBackground = true)
@Composable
fun SFloatingActionButtonLoadingPreview() {
    // Preview of the loading state; what it shows depends on how SFloatingActionButtonContent
    // handles isLoading.
    SFloatingActionButton(
        icon = Icons.Filled.ArrowForward,
        isLoading = true,
        onClick = {}
    )
}

/**
 * The inside of [SFloatingActionButton]: its background, and a spinner while loading, else the
 * icon and the text that are given.
 */
@Composable
private fun SFloatingActionButtonContent(
    background: Brush,
    isLoading: Boolean,
    textColor: Color,
    text: String?,
    icon: ImageVector?,
    style: TextStyle?,
    contentColor: Color,
    contentDescription: String?,
    iconColor: Color,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = contentColor.takeOrElse { iconColor })
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon?.let { Icon(imageVector = it, contentDescription = contentDescription, tint = iconColor) }
                text?.let { Text(text = it, color = textColor, style = style ?: TextStyle.Default) }
            }
        }
    }
}
