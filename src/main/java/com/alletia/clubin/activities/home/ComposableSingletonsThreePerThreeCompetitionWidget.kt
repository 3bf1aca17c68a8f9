/*
 * Provides one preview composable that renders ThreePerThreeCompetitionWidget with four fixed
 * competitions. The entries share their last three values and differ only in the first two
 * strings: both set, both empty, only the second set, or only the first set.
 */
package com.alletia.clubin.activities.home

import androidx.compose.runtime.Composable
import com.alletia.clubin.model.ThreePerThreeCompetition

/**
 * The lambda is held in a val on a singleton object, so every reader gets the same instance
 * instead of a new one per composition.
 */
object ComposableSingletonsThreePerThreeCompetitionWidget {

    // Sample competitions shown in the widget preview
    internal val previewContent: @Composable () -> Unit = {
        ThreePerThreeCompetitionWidget(
            listOf(
                ThreePerThreeCompetition(
                    "https://www.google.com",
                    "https//www.google.com",
                    "Circuit 3x3 FCBQ",
                    "11-12 DE MAIG",
                    "HUELVA"
                ),
                ThreePerThreeCompetition(
                    "",
                    "",
                    "Circuit 3x3 FCBQ",
                    "11-12 DE MAIG",
                    "HUELVA"
                ),
                ThreePerThreeCompetition(
                    "",
                    "https://www.google.com",
                    "Circuit 3x3 FCBQ",
                    "11-12 DE MAIG",
                    "HUELVA"
                ),
                ThreePerThreeCompetition(
                    "https://www.google.com",
                    "",
                    "Circuit 3x3 FCBQ",
                    "11-12 DE MAIG",
                    "HUELVA"
                )
            )
        )
    }
}
