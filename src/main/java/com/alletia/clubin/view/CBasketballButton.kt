/*
 * Wraps SProgressButton in a themed button with bold text in contentColor, 10dp horizontal padding
 * and an optional leading icon. The progress flag drives the loading state and, by default, also
 * disables the button. A tap while disabled calls onDisabledClick instead of onAction.
 */
package com.alletia.clubin.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.scomposecomponents.components.SProgressButton

/**
 * The enabled default is computed from progress, so progress = true alone blocks taps, while
 * passing enabled = true keeps a loading button clickable. The default colours are read from the
 * surrounding MaterialTheme's primary and onPrimary.
 */
@Composable
fun CBasketballButton(
  text: String,
  progress: Boolean = false,
  onAction: () -> Unit,
  enabled: Boolean = !progress,
  @DrawableRes iconRes: Int? = null,
  backgroundColor: Color = MaterialTheme.colors.primary,
  contentColor: Color = MaterialTheme.colors.onPrimary,
  onDisabledClick: () -> Unit = { },
) {
  // canClick follows enabled, so a tap on a disabled button goes to onDisabledClick.
  SProgressButton(
    modifier = Modifier.padding(horizontal = 10.dp),
    text = text,
    loading = progress,
    color = backgroundColor,
    canClick = { enabled },
    onDisabledClick = onDisabledClick,
    textStyle = TextStyle.Default.copy(color = contentColor, fontWeight = FontWeight.Bold),
    onAction = onAction,
  ) { buttonText, textModifier, textStyle, _ ->
    Row(
      horizontalArrangement = Arrangement.spacedBy(6.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The Row places the icon 6dp before the label, and the icon is drawn only when a resource
      // id was given.
      if (iconRes != null) {
        // Color.Unspecified keeps the drawable's own colours, and the null contentDescription
        // leaves the icon out of accessibility because the label carries the meaning.
        Icon(
          painter = painterResource(id = iconRes),
          contentDescription = null,
          tint = Color.Unspecified,
        )
      }
      // The text, modifier and style come from SProgressButton's content lambda, and its fourth
      // argument is ignored.
      Text(
        text = buttonText,
        modifier = textModifier,
        color = contentColor,
        textAlign = TextAlign.Center,
        style = textStyle,
      )
    }
  }
}

// Previews

@Preview
@Composable fun CBasketballButtonPreview() = CBasketballTheme {
  CBasketballButton(
    text = "Button",
    iconRes = R.drawable.calendari_arrow_next,
    onAction = { },
  )
}

@Preview
@Composable fun CBasketballButtonLoadingPreview() = CBasketballTheme {
  // Because progress is true and enabled is left at its default, this preview renders the loading
  // button as disabled.
  CBasketballButton(
    text = "Button Loading",
    iconRes = R.drawable.calendari_arrow_next,
    progress = true,
    onAction = { },
  )
}
