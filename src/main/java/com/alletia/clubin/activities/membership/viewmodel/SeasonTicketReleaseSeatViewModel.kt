/*
 * Holds the screen state for releasing and recovering seats on the selected season ticket.
 * matchList fetches that ticket's matches and publishes them along with loading and error states.
 * releaseSeat and recoverSeat each send a request for one match, then clear the pending selection
 * and call matchList again. The errors, the list and the selected matches live in the
 * SavedStateHandle, while the three loading flags are plain LiveData that start at false.
 */
package com.alletia.clubin.activities.membership.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.alletia.skotlinextensions.main

class SeasonTicketReleaseSeatViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Read once when the view model is built; if the repository holds no ticket, every request
     * below sends -1 as the ticket id.
     */
    val selectedSeasonTicket: AffiliateSeasonTicket? = MyMembershipRepository.selectedSeasonTicket

    private val _loading =
        MutableLiveData(false)

    val loading: LiveData<Boolean> get() = _loading
    private val _fullScreenloading =
        MutableLiveData(false)

    val fullScreenLoading: LiveData<Boolean> get() = _fullScreenloading

    /**
     * changeDisplayError writes the same handle key, so this LiveData updates; the other
     * handle-backed fields work the same way with their own setters.
     */
    val displayError: MutableLiveData<String?> =
        savedStateHandle.getLiveData(DISPLAY_ERROR)

    val error: MutableLiveData<String?> =
        savedStateHandle.getLiveData(ERROR)

    val matchList: MutableLiveData<MutableList<SeasonTicketMatch>?> =
        savedStateHandle.getLiveData(MATCH_LIST)

    val matchForRelease: MutableLiveData<SeasonTicketMatch?> =
        savedStateHandle.getLiveData(MATCH_FOR_RELEASE)

    val matchForRecover: MutableLiveData<SeasonTicketMatch?> =
        savedStateHandle.getLiveData(MATCH_FOR_RECOVER)

    private fun changeLoading(loading: Boolean) {
        _loading.value = loading
    }

    private fun changeFullScreenLoading(fullScreenloading: Boolean) {
        _fullScreenloading.value = fullScreenloading
    }

    private fun changeDisplayError(error: String?) {
        savedStateHandle[DISPLAY_ERROR] = error
    }

    fun changeError(error: String?) {
        savedStateHandle[ERROR] = error
    }

    fun changeMatchList(kidsMatchList: MutableList<SeasonTicketMatch>) {
        savedStateHandle[MATCH_LIST] = kidsMatchList
    }

    fun changeMatchForRelease(match: SeasonTicketMatch?) {
        savedStateHandle[MATCH_FOR_RELEASE] = match
    }

    fun changeMatchForRecover(match: SeasonTicketMatch?) {
        savedStateHandle[MATCH_FOR_RECOVER] = match
    }

    private val _loadingReservation = MutableLiveData(false)
    val loadingRelease: LiveData<Boolean> get() = _loadingReservation

    private fun changeLoadingReservation(loadingReservation: Boolean) {
        _loadingReservation.value = loadingReservation
    }

    /**
     * The argument only decides whether the full-screen loader shows as well; the plain loader is
     * always raised, and the callback clears both.
     */
    fun matchList(fullScreenLoading: Boolean = false): Job = viewModelScope.launch {
        changeLoading(true)
        changeFullScreenLoading(fullScreenLoading)
        ClubinDatamanager.memberSeasonTicketMatches(
            selectedSeasonTicket?.id ?: -1
        ) { success, error, response ->
            // The datamanager answers on its IO thread; the states are set on the main thread.
            main {
                changeLoading(false)
                changeFullScreenLoading(false)
                // A null response becomes an empty list, so observers see an emptied list rather
                // than keeping the previous one.
                changeMatchList(response.orEmpty().toMutableList())

                // error is set only on failure, but displayError is overwritten on every answer,
                // so a successful call with a null message clears it.
                if (success.not()) changeError(error)
                changeDisplayError(error)
            }
        }
    }

    fun releaseSeat(it: SeasonTicketMatch) = viewModelScope.launch {
        changeLoadingReservation(true)
        ClubinDatamanager.memberSeasonTicketReleaseMatch(
            selectedSeasonTicket?.id ?: -1,
            it.id ?: -1,
        ) { _, error ->
            main { changeError(error) }
        }
        // These steps run once the request call returns, not inside its callback: the flag drops,
        // the chosen match is cleared, and matchList reloads with only the small loader, since
        // fullScreenLoading defaults to false.
        changeLoadingReservation(false)
        changeMatchForRelease(null)
        matchList()
    }

    fun recoverSeat(it: SeasonTicketMatch) = viewModelScope.launch {
        changeLoadingReservation(true)
        ClubinDatamanager.memberSeasonTicketRecoverMatch(
            selectedSeasonTicket?.id ?: -1,
            it.id ?: -1,
        ) { _, error ->
            main { changeError(error) }
        }
        // Same order as releaseSeat: clear the flag, clear the pending match, reload the list.
        changeLoadingReservation(false)
        changeMatchForRecover(null)
        matchList()
    }

    companion object {
        const val DISPLAY_ERROR = "DISPLAY_ERROR"
        const val ERROR = "ERROR"
        const val MATCH_LIST = "MATCH_LIST"
        const val MATCH_FOR_RELEASE = "MATCH_FOR_RELEASE"
        const val MATCH_FOR_RECOVER = "MATCH_FOR_RECOVER"
    }
}
