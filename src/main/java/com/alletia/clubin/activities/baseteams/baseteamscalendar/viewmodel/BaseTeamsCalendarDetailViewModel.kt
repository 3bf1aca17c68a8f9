/*
 * Holds the state of a match detail screen. The match is read once, at construction, from the
 * saved-state key "match". Errors are written to the saved state, so the error LiveData reports
 * each change.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.alletia.clubin.model.BaseTeamMatch

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BaseTeamsCalendarDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val ERROR = "ERROR"
    }

    val error: MutableLiveData<String> = savedStateHandle.getLiveData(ERROR)
    var match: BaseTeamMatch? = savedStateHandle["match"]

    fun changeError(error: String?) {
        savedStateHandle[ERROR] = error
    }

}
