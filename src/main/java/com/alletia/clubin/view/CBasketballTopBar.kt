/*
 * Wraps Material's TopAppBar with the app's default back icon, a bold single-line title and the
 * secondary colour for both text and icon.
 */
package com.alletia.clubin.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.alletia.clubin.R

/**
 * The app's top bar: a back (or menu) icon that calls onBackPressed, the title, and the caller's
 * actions. alpha is the bar's elevation; a transparent bar passes 0.dp so no shadow shows.
 */
@Composable
fun CBasketballTopBar(
    title: String,
    @DrawableRes icon: Int = R.drawable.top_bar_back,
    onBackPressed: () -> Unit,
    backgroundColor: Color = MaterialTheme.colors.background,
    alpha: Dp = AppBarDefaults.TopAppBarElevation,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // A long title is cut to one line with an ellipsis, so it never pushes the icon or the actions
    // out of the bar.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                // Whichever drawable is passed, the click always goes to onBackPressed; the icon
                // only changes the picture.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = MaterialTheme.colors.secondary,
                )
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        elevation = alpha,
    )
}
