/*
 * Provides one shared composable that renders SeasonTicketDetailScreen. It uses a
 * SeasonTicketDetailViewModel built from an empty SavedStateHandle and a navigation controller
 * remembered in place, and ignores seat detail clicks.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.alletia.clubin.activities.membership.viewmodel.SeasonTicketDetailViewModel

/**
 * The view model is built inside the lambda body without remember, so each composition makes a
 * fresh one holding no saved arguments.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object `ComposableSingletons$SeasonTicketDetailScreenKt` {
    // Screen built on a blank saved state with a no-op callback
    val `lambda$-927540621`: @Composable () -> Unit = {
        val viewModel = SeasonTicketDetailViewModel(SavedStateHandle())
        SeasonTicketDetailScreen(
            viewModel = viewModel,
            navController = rememberAnimatedNavController(),
            onSeatDetailClick = {},
        )
    }
}
