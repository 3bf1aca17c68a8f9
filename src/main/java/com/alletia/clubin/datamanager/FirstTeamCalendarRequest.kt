package com.alletia.clubin.datamanager

import com.alletia.scomposecomponents.helpers.Day
import java.util.Calendar

/**
 * Defaults are read at construction time, so a request built and kept across midnight or a week
 * boundary keeps the old week and year.
 */
data class FirstTeamCalendarRequest(
    var week: Int = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR),
    var year: Int = Day.currentDay.year
) : ClubinRequest()
