package com.alletia.scomposecomponents.components

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * A drawable resource as an icon, tinted with the content colour unless [tint] says otherwise.
 */
@Composable
fun SIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    // The default tint follows LocalContentColor at the call site. Pass Color.Unspecified to keep
    // the drawable's own colours.
    Icon(painter = painterResource(id = iconRes), contentDescription = contentDescription, modifier = modifier, tint = tint)
}
