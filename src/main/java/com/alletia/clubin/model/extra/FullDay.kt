package com.alletia.clubin.model.extra

import com.alletia.clubin.model.Day
import com.alletia.clubin.model.DayImage

/**
 * A campus day with its images.
 */
data class FullDay(
        var day: Day,
        var images: List<DayImage>
)
