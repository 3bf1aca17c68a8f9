package com.alletia.clubin.fragments

import android.util.Log
import com.alletia.clubin.model.Match

/** Logs each recomposition of the next matches header. */
private fun logRecomposition(nextMatches: List<Match>) {
    // Compose may call this on every recomposition, not once per data change.
    Log.d("StartFragment", "Compose recomposition triggered for ${nextMatches.size} matches")
}
