/*
 * Fetches a ticket code and URL for the selected affiliate as soon as the view model is created,
 * and exposes them with loading and error states. The init block starts matchesTicket, which
 * raises loading. Its callback then clears loading and stores the results in the SavedStateHandle,
 * where the code, url and error LiveData read them.
 */
package com.alletia.clubin.activities.membership.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.Affiliate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TicketsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    val error: MutableLiveData<String?> = savedStateHandle.getLiveData(ERROR)
    val code: MutableLiveData<String?> = savedStateHandle.getLiveData(CODE)
    val url: MutableLiveData<String?> = savedStateHandle.getLiveData(URL)

    /**
     * Runs once per view model instance, so a screen that gets the same instance back after
     * recreation does not fetch again.
     */
    init {
        matchesTicket()
    }

    private fun changeLoading(loading: Boolean) {
        _loading.value = loading
    }

    fun changeError(error: String?) {
        savedStateHandle[ERROR] = error
    }

    fun changeCode(code: String?) {
        savedStateHandle[CODE] = code
    }

    private fun changeUrl(url: String?) {
        savedStateHandle[URL] = url
    }

    private fun getSelectedAffiliate(): Affiliate? {
        return MyMembershipRepository.selectedAffiliate
    }

    private fun matchesTicket(): Job = viewModelScope.launch {
        changeLoading(true)
        // With no selected affiliate the request goes out with -1 as the id.
        ClubinDatamanager.matchesTicket(
            getSelectedAffiliate()?.id ?: -1
        ) { code, url, success, message ->
            changeLoading(false)
            // code and url are stored whatever the outcome, so a failed call replaces earlier
            // values with whatever the callback passes; message reaches error only on failure.
            changeCode(code)
            changeUrl(url)
            if (success.not()) changeError(message)
        }
    }

    companion object {
        const val ERROR = "ERROR"
        const val CODE = "CODE"
        const val URL = "URL"
    }
}
