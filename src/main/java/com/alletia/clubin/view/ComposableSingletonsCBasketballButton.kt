/*
 * Stores two fixed composable lambdas that draw the same labelled button, differing only in the
 * boolean second argument.
 */
package com.alletia.clubin.view

import androidx.compose.runtime.Composable

// Shared button content, disabled and enabled
object `ComposableSingletons$CBasketballButtonKt` {
    internal var `lambda$1293962437`: @Composable () -> Unit = {
        CBasketballButton("Accés a la botiga", false, { })
    }
        /**
         * Code outside the object can read this lambda but never reassign it.
         */
        private set

    internal var `lambda$_1947711379`: @Composable () -> Unit = {
        CBasketballButton("Accés a la botiga", true, { })
    }
        private set
}
