package com.alletia.clubin.view

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle

// Shared web view screen content backed by a fresh view model
object `ComposableSingletons$ClubinBasketWebViewKt` {
    /**
     * Each run builds a new view model over an empty SavedStateHandle, so it starts with no saved
     * arguments.
     */
    internal var `lambda$_1014817519`: @Composable () -> Unit = {
        CBasketballWebViewScreen(ClubinBasketWebViewViewModel(SavedStateHandle()), { })
    }
        private set
}
