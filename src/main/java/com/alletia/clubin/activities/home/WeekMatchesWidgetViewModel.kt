/*
 * Loads the week's match results once, when the view model is created. It exposes the results, a
 * loading flag and an error message as LiveData taken from the SavedStateHandle under the
 * companion's keys. Because of that, saved values are reused when the handle restores them.
 */
package com.alletia.clubin.activities.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.WeekMatchResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class WeekMatchesWidgetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * These keys name the entries in the SavedStateHandle; changing one orphans any value saved
     * under the old key.
     */
    companion object {
        const val LOADING = "LOADING"
        const val ERROR = "ERROR"
        const val LIST = "LIST"

    }

    val loading: MutableLiveData<Boolean> = savedStateHandle.getLiveData(LOADING, false)
    val error: MutableLiveData<String?> = savedStateHandle.getLiveData(ERROR, null)
    /**
     * Holds a list of lists and starts as an empty list when nothing is saved under LIST.
     */
    val list: MutableLiveData<List<List<WeekMatchResult>>?> =
        savedStateHandle.getLiveData(LIST, emptyList())

    init {
        viewModelScope.launch {
            loading.value = true
            // The callback always overwrites the list, even on failure. It sets an error only when
            // success is false and never clears an earlier error.
            ClubinDatamanager.weekMatchesResults { success, msg, matches ->
                list.value = matches
                if (!success) {
                    error.value = msg
                }
            }
            loading.value = false
        }
    }

}
