/*
 * Fetches the record link for one match as soon as the view model is created, reading the match id
 * from the saved state and using -1 when it is absent. The link and error are written to the saved
 * state, so their LiveData update and outlive recreation, while the loading flag does not.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alletia.clubin.datamanager.ClubinDatamanager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class BaseTeamsCalendarMatchRecordViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val ERROR = "ERROR"
        const val URL = "URL"
    }

    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    val error: MutableLiveData<String> = savedStateHandle.getLiveData(ERROR)
    val url: MutableLiveData<String> = savedStateHandle.getLiveData(URL)

    private var matchId: Int? = savedStateHandle["matchId"] ?: -1

    init {
        requestTeamsMatchRecord()
    }

    private fun changeLoading(loading: Boolean) {
        _loading.value = loading
    }

    fun changeError(error: String?) {
        savedStateHandle[ERROR] = error
    }

    private fun changeUrl(url: String?) {
        savedStateHandle[URL] = url
    }

    /**
     * Sets loading before the request and clears it in the reply callback whether or not the
     * request succeeded. The link is stored even on failure, and the error only on failure.
     */
    private fun requestTeamsMatchRecord() = viewModelScope.launch {
        changeLoading(true)
        ClubinDatamanager.teamsMatchRecord(matchId ?: -1) { success, error, url ->
            changeUrl(url)

            if (!success)
                changeError(error)

            changeLoading(false)
        }
    }

}
