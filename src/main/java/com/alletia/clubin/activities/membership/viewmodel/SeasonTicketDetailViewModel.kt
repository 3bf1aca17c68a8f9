/*
 * Backs a season-ticket detail view. It holds a QR bitmap for a dialog, error, loading and
 * unlink-dialog states, and runs the unlink request for the ticket that is the repository's
 * current selection. The three state streams live in saved state, but the bitmap does not.
 */
package com.alletia.clubin.activities.membership.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.AffiliateSeasonTicket
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import com.alletia.skotlinextensions.main

@HiltViewModel
class SeasonTicketDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Held in memory only; written through onQrDialogBitmapChanged and read through
     * qrDialogBitmap.
     */
    private val _qrDialogBitmap = MutableLiveData<Bitmap?>(null)

    fun onQrDialogBitmapChanged(qrBitmap: Bitmap?) {
        _qrDialogBitmap.value = qrBitmap
    }

    val qrDialogBitmap: LiveData<Bitmap?> get() = _qrDialogBitmap

    /**
     * Has no default, so it stays empty until a failed unlink writes a message.
     */
    val errorLiveData: MutableLiveData<String> = savedStateHandle.getLiveData("ERROR")
    val loadingLiveData: MutableLiveData<Boolean> = savedStateHandle.getLiveData("LOADING", false)
    val unlinkDialogLiveData: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData("UNLINK_DIALOG", false)

    /**
     * Success navigates up one level, and failure stays on the view and shows the message.
     */
    fun unlinkSeasonTicket(navController: NavController): Job = viewModelScope.launch {
        loadingLiveData.value = true
        // When no ticket is selected, -1 is sent as the id.
        ClubinDatamanager.unlinkSeasonTicket(getSelectedSeasonTicket()?.id ?: -1) { success, message ->
            // The datamanager answers on its IO thread; navigation and states run on the main thread.
            main {
                if (success) navController.navigateUp() else errorLiveData.value = message
                // Cleared after either outcome, so the loading state ends with each reply.
                loadingLiveData.value = false
            }
        }
    }

    /**
     * Reads the shared repository on each call instead of caching, so it reflects the latest
     * selection.
     */
    fun getSelectedSeasonTicket(): AffiliateSeasonTicket? =
        MyMembershipRepository.selectedSeasonTicket
}
