/*
 * Manages the kids zone match list for the selected affiliate, and booking or cancelling a match.
 * The screen state (list, error texts, match chosen for booking or deletion, amount text, consent
 * flag) lives in the SavedStateHandle, while the two loading flags are plain LiveData that reset
 * on recreation. Creating the view model loads the list, and a successful cancel or booking
 * reloads it through kidsZoneMatchList. Listing and cancelling share loading, but booking uses its
 * own loadingReservation flag.
 */
package com.alletia.clubin.activities.membership.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.KidsMatch
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class KidsZoneReservationViewModel @Inject constructor (
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * DISPLAY_ERROR receives the list callback's error whether or not the call succeeded,
         * while ERROR is written only on failures and by cancel and booking.
         */
        const val DISPLAY_ERROR = "DISPLAY_ERROR"
        const val ERROR = "ERROR"
        const val MATCH_LIST = "MATCH_LIST"
        const val KIDS_MATCH_FOR_RESERVATION = "KIDS_MATCH_FOR_RESERVATION"
        const val KIDS_MATCH_FOR_DELETE = "KIDS_MATCH_FOR_DELETE"

        const val AMOUNT_TEXT = "AMOUNT_TEXT"
        const val CONSENT_CHECKED = "CONSENT_CHECKED"
    }

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    val displayError = savedStateHandle.getLiveData<String?>(DISPLAY_ERROR)
    val error = savedStateHandle.getLiveData<String>(ERROR)
    val kidsMatchList = savedStateHandle.getLiveData<List<KidsMatch>>(MATCH_LIST)
    val kidsMatchForReservation = savedStateHandle.getLiveData<KidsMatch?>(KIDS_MATCH_FOR_RESERVATION)
    val kidsMatchForDelete = savedStateHandle.getLiveData<KidsMatch?>(KIDS_MATCH_FOR_DELETE)

    val amountText = savedStateHandle.getLiveData<String>(AMOUNT_TEXT)
    val consentChecked = savedStateHandle.getLiveData<Boolean>(CONSENT_CHECKED)


    private val _loadingReservation = MutableLiveData(false)
    val loadingReservation: LiveData<Boolean> get() = _loadingReservation

    init {
        kidsZoneMatchList()
    }


    private fun changeLoading(loading: Boolean) {
        _loading.value = loading
    }

    private fun changeDisplayError(error: String?) {
        savedStateHandle[DISPLAY_ERROR] = error
    }

    fun changeError(error: String?) {
        savedStateHandle[ERROR] = error
    }

    fun changeKidsMatchList(kidsMatchList: List<KidsMatch>) {
        savedStateHandle[MATCH_LIST] = kidsMatchList
    }

    fun changeKidsMatchForReservation(kidsMatch: KidsMatch?) {
        savedStateHandle[KIDS_MATCH_FOR_RESERVATION] = kidsMatch
    }

    fun changeKidsMatchForDelete(kidsMatch: KidsMatch?) {
        savedStateHandle[KIDS_MATCH_FOR_DELETE] = kidsMatch
    }

    fun changeAmountText(amountText: String) {
        savedStateHandle[AMOUNT_TEXT] = amountText
    }

    fun changeConsentChecked(consentChecked: Boolean) {
        savedStateHandle[CONSENT_CHECKED] = consentChecked
    }

    private fun changeLoadingReservation(loadingReservation: Boolean) {
        _loadingReservation.value = loadingReservation
    }


    fun kidsZoneMatchList(): Job {
        return viewModelScope.launch {
            changeLoading(true)
            // With no affiliate selected, -1 is sent as the id; the same fallback is used for
            // missing match ids below.
            val affiliateId = selectedAffiliate?.id ?: -1
            ClubinDatamanager.kidsZoneMatchList(affiliateId) {
                    success, error, matchList ->
                changeLoading(false)
                changeKidsMatchList(matchList)
                if (!success) changeError(error)
                // Runs on both outcomes, so a null error from a successful load clears any earlier
                // display error.
                changeDisplayError(error)
            }
        }
    }

    fun kidsZoneMatchCancel(kidsMatch: KidsMatch): Job {
        return viewModelScope.launch {
            changeLoading(true)
            val kidsZoneId = kidsMatch.id ?: -1
            val affiliateId = selectedAffiliate?.id ?: -1
            ClubinDatamanager.kidsZoneMatchCancel(kidsZoneId, affiliateId) {
                    success, error ->
                changeLoading(false)
                // On success the pending deletion is cleared before the list is reloaded, which
                // turns loading back on.
                if(success) {
                    changeKidsMatchForDelete(null)
                    kidsZoneMatchList()
                }
                else changeError(error)
            }
        }
    }

    fun kidsZoneMatchReservation(kidsMatch: KidsMatch): Job {
        return viewModelScope.launch {
            changeLoadingReservation(true)
            val kidsZoneId = kidsMatch.id ?: -1
            val affiliateId = selectedAffiliate?.id ?: -1
            // The typed amount is parsed leniently: "3" gives 3, while "", "abc" or an unset value
            // give 0.
            val amount = amountText.value?.toIntOrNull() ?: 0
            ClubinDatamanager.kidsZoneMatchBooking(kidsZoneId, affiliateId, amount) {
                    success, error ->
                changeLoadingReservation(false)
                // A successful booking resets the form (amount text, chosen match, consent) and
                // then reloads the list.
                if(success) {
                    changeAmountText("")
                    changeKidsMatchForReservation(null)
                    changeConsentChecked(false)
                    kidsZoneMatchList()
                }
                // Runs on both outcomes, so success stores whatever error value the callback
                // passes, possibly null.
                changeError(error)
            }
        }
    }

    /**
     * Read on every use, so each request takes the affiliate selected at the moment it runs.
     */
    private val selectedAffiliate get() = MyMembershipRepository.selectedAffiliate

}
