/*
 * Reloads home data through a callback API on the IO dispatcher, then updates the UI on the
 * caller's context. The pull-to-refresh spinner is always stopped. On success it paints sponsors
 * and the social networks banner. On failure, or on an exception, it shows an error dialog unless
 * silent is set.
 */
package com.alletia.clubin.fragments

import android.util.Log
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.databinding.FragmentStartBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.visibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun StartFragment.loadHomeData(binding: FragmentStartBinding, silent: Boolean) {
    try {
        // The callback's flag and message are wrapped in a Pair so they can be destructured here.
        val (success, error) = withContext(Dispatchers.IO) {
            Log.d("StartFragment", "Loading home data in background thread")
            suspendCancellableCoroutine<Pair<Boolean, String>> { cont ->
                ClubinDatamanager.home { success, errorMessage ->
                    cont.resume(Pair(success, errorMessage), null)
                }
            }
        }
        
        // Reset before branching so the spinner stops on both success and failure.
        binding.refresh.isRefreshing = false
        if (success) {
            paintSponsors()

            // Skipped when the fragment has no activity attached.
            activity?.let { activityNotNull ->
                // Cargar banner de redes sociales
                binding.socialNetworksImage.loadUrl(ClubinPreferences.homeSocialNetworksBannerUrl)
                // The card is hidden when no banner URL is stored.
                binding.socialNetworksCard.visibleIf(ClubinPreferences.homeSocialNetworksBannerUrl.isNotEmpty())
                (activityNotNull as? MainActivity)?.refreshMenuVisibility()
            }
        } else if (!silent) {
            error.alertDialog(
                binding.root.context,
                R.style.ClubinDialog
            )
        }
    } catch (e: Exception) {
        // The exception path repeats the spinner reset, because the reset above may not have run.
        Log.e("StartFragment", "Error loading data", e)
        binding.refresh.isRefreshing = false
        if (!silent) {
            "Error loading data".alertDialog(binding.root.context, R.style.ClubinDialog)
        }
    }
}
