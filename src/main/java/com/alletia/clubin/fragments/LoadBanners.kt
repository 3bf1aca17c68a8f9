/*
 * Rebuilds the home screen's section list from fetched home info. It first sets hasHeader, then
 * clears the container and paints every section in a fixed order. The same banner list is painted
 * twice, with the boolean flag picking the before and after groups. Any exception stops painting
 * partway and is only logged.
 */
package com.alletia.clubin.fragments

import android.util.Log
import android.view.LayoutInflater
import com.alletia.clubin.databinding.FragmentStartBinding
import com.alletia.clubin.helpers.ClubinPreferences

suspend fun StartFragment.loadBanners(binding: FragmentStartBinding) {
    try {
        val inflater = LayoutInflater.from(binding.root.context)

        val homeInfo = getHomeInfoAsync()
        // The header needs the preference on plus next matches, or else a non-empty 3x3 list. For
        // example, null nextMatches with one 3x3 entry gives true.
        hasHeader = when {
            !ClubinPreferences.headerShowed -> false
            homeInfo == null -> false
            homeInfo.nextMatches.isNullOrEmpty() -> !homeInfo.threePerThreeList.isNullOrEmpty()
            else -> true
        }
        if (homeInfo != null) {
            // Cleared first so that a reload does not append a second copy of every section.
            binding.listBannersLinearLayout.removeAllViews()

            // Header con próximos partidos y competiciones 3x3
            paintHeader(binding, homeInfo.nextMatches, homeInfo.threePerThreeList)
            
            // Renderizar secciones en este orden:
            // Banners anteriores
            paintBanners(binding, inflater, homeInfo.banners, true)
            // Convocatorias
            paintConvocations(binding, inflater)
            // Otro contenido
            paintPlayerArea(inflater)
            paintNewsBanner(binding, homeInfo.news, inflater)
            paintBookings(binding, homeInfo.bookings, inflater)
            paintSeasonTicketBanner(binding, inflater)
            paintPersonalAreaBanner(binding, inflater)
            paintWeekMatchesWidget(binding, inflater)
            paintShopSection(binding, inflater, homeInfo.products)
            // Banners promocionales fáciles
            paintEasyPromos()
            // Banners posteriores
            paintBanners(binding, inflater, homeInfo.banners, false)
        }
    } catch (e: Exception) {
        Log.e("StartFragment", "Error processing banner data", e)
    }
}
