/*
 * Defines two fixed composable lambdas: one plays the basketball Lottie animation inside an
 * animated-visibility scope, the other renders the advantages screen with its own model and
 * controller.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.alletia.clubin.activities.membership.viewmodel.AdvantagesViewModel
import com.alletia.clubin.view.CBasketballLottie

internal val lottieContent: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
    CBasketballLottie()
}

internal val screenContent: @Composable () -> Unit = @Composable {
    val model = AdvantagesViewModel(SavedStateHandle())
    val controller = rememberAnimatedNavController()
    // The trailing lambda given to AdvantagesScreen is empty, so that callback does nothing.
    AdvantagesScreen(model, controller) { }
}
