package com.alletia.clubin.activities.baseteams.baseteamscalendar

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BaseTeamsCalendarActivity: Hilt_BaseTeamsCalendarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "baseTeamId" key yields 0 from getInt; -1 is used only when the intent or its
        // extras are null.
        val baseTeamId = intent?.extras?.getInt("baseTeamId") ?: -1

            setContent {
            NewTeamCalendarContent(baseTeamId, onBack = { onBackPressed() }, this)
        }
    }
}
