/*
 * Holds three fixed composable lambdas as fields of one object, so each instance exists once and
 * is reused rather than rebuilt. One shows the reservation label in bold at 12sp, one adds a 10dp
 * vertical gap, and one draws a delete icon tinted with the theme's onSecondary colour.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.clubin.R

object `ComposableSingletons$MembershipKidsMatchKt` {
    /**
     * Its RowScope receiver means it can only be used as content where a row scope is provided.
     */
    internal val `lambda$-2073196238`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.membership_reservation),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
    internal val `lambda$-599807413`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    internal val `lambda$-756962099`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.eliminar_blanc),
            contentDescription = null,
            tint = MaterialTheme.colors.onSecondary
        )
    }
}
