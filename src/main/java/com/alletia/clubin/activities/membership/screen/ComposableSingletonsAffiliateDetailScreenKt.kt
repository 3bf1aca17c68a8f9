/*
 * Holds two shared composable lambdas for the affiliate detail screen. One draws nothing. The
 * other builds an AffiliateDetailViewModel from an empty SavedStateHandle and renders
 * AffiliateDetailScreen with it, alongside a remembered navigation controller.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.alletia.clubin.activities.membership.viewmodel.AffiliateDetailViewModel

/**
 * Each val is created once with the object and reused on every access. The screen lambda builds
 * its view model without remember, so every composition makes a new one with no saved arguments,
 * and reserve clicks are ignored.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object `ComposableSingletons$AffiliateDetailScreenKt` {
    // Empty content
    val `lambda$1335768415`: @Composable () -> Unit = {}

    // Screen built on a blank saved state with a no-op callback
    val `lambda$-1144356253`: @Composable () -> Unit = {
        val viewModel = AffiliateDetailViewModel(SavedStateHandle())
        AffiliateDetailScreen(
            viewModel = viewModel,
            navController = rememberAnimatedNavController(),
            onReserveEventClick = {},
        )
    }
}
