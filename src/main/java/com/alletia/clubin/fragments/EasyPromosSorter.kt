/*
 * Returns the stored easy promos ordered by EasyPromoOrderComparator, as a new list that leaves
 * the stored order unchanged.
 */
package com.alletia.clubin.fragments

import android.util.Log
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.EasyPromo

private fun sortEasyPromos(): List<EasyPromo> {
    Log.d("StartFragment", "Processing easy promos in background thread")
    return ClubinPreferences.easyPromos
        .sortedWith(EasyPromoOrderComparator)
}
