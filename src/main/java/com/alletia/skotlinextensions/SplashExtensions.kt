/*
 * Controls how an AndroidX SplashScreen leaves the screen. Each variant installs a keep-on-screen
 * condition and an exit-animation listener; the condition is either the time elapsed since the
 * call or one supplied by the caller. The Up variants pass a slide-up animation that removes the
 * splash view when the slide ends.
 */
package com.alletia.skotlinextensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Keeps the splash screen visible for the given duration and then runs the exit animation.
 */
fun SplashScreen.delayedHideAnimation(
    duration: Long,
    animation: (SplashScreenViewProvider) -> Unit,
) {

    // The clock starts when this function runs, not when the splash first draws. With a duration
    // of 1000, the condition stays true until just over one second has elapsed, after which
    // SplashScreen may dismiss it.
    val startTime = System.currentTimeMillis()

    setKeepOnScreenCondition { (System.currentTimeMillis() - startTime) <= duration }

    // Once an exit listener is set, the splash view stays until remove is called on the provider,
    // so a custom animation must call it itself.
    setOnExitAnimationListener { splashScreenView -> animation(splashScreenView) }
}

/**
 * Slides the splash screen up once the given duration has passed.
 */
fun SplashScreen.delayedHideAnimationUp(duration: Long) {
    delayedHideAnimation(duration) { splashProvider ->
        val realHeight = splashProvider.view.height
        // Slides the view from its resting position to minus its own height, so a 2000-pixel-tall
        // view ends at -2000, fully above the screen.
        val translationAnimation = ObjectAnimator.ofFloat(
            splashProvider.view,
            View.TRANSLATION_Y,
            0F,
            -realHeight.toFloat()
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            // The slide always takes 450 ms with easing at both ends; the function's duration
            // parameter only sets how long the splash is kept.
            this.duration = 450
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // Do nothing
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Removal waits for the slide to finish, so the view is off-screen before it
                    // is detached.
                    splashProvider.remove()
                }

                override fun onAnimationCancel(p0: Animator) {
                    // Do nothing
                }

                override fun onAnimationRepeat(p0: Animator) {
                    // Do nothing
                }

            })
        }
        translationAnimation.start()
    }
}

/**
 * Allows a SplashAnimation to set the displaying condition.
 */
fun SplashScreen.delayedHideAnimation(condition: SplashScreen.KeepOnScreenCondition, animation: (SplashScreenViewProvider) -> Unit) {
    // SplashScreen polls this condition, and the splash stays while it returns true.
    setKeepOnScreenCondition(condition)

    setOnExitAnimationListener { splashScreenView -> animation(splashScreenView) }
}

/**
 * Slides the splash screen up once the given condition no longer holds.
 */
fun SplashScreen.delayedHideAnimationUp(condition: SplashScreen.KeepOnScreenCondition) {
    delayedHideAnimation(condition) { splashProvider ->
        val realHeight = splashProvider.view.height
        // Same 450 ms upward slide and removal as the time-based version; only the keep condition
        // differs.
        val translationAnimation = ObjectAnimator.ofFloat(
            splashProvider.view,
            View.TRANSLATION_Y,
            0F,
            -realHeight.toFloat()
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = 450
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // Do nothing
                }

                override fun onAnimationEnd(p0: Animator) {
                    splashProvider.remove()
                }

                override fun onAnimationCancel(p0: Animator) {
                    // Do nothing
                }

                override fun onAnimationRepeat(p0: Animator) {
                    // Do nothing
                }

            })
        }
        translationAnimation.start()
    }
}
