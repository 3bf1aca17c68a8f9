/*
 * Loads a team's competitions and calendar link, and works out where a match list should scroll.
 * Construction starts a first load that raises the initial-loading flag, while later calls raise
 * the refresh flag by default. The list, selected competition, calendar link, expansion state and
 * error live in the saved state, so each change setter updates its LiveData and outlives
 * recreation. The two loading flags are plain LiveData and start false again.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.BaseTeamMatch
import com.alletia.clubin.model.TeamCompetition

import java.util.Date

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.launch

@HiltViewModel
class BaseTeamsCalendarListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val ERROR = "ERROR"
        const val LIST = "LIST"
        const val SELECTED_COMPETITION = "SELECTED_COMPETITION"
        const val CALENDAR_URL = "CALENDAR_URL"
        const val EXPANDED = "EXPANDED"
    }

    val error: MutableLiveData<String> = savedStateHandle.getLiveData(ERROR)

    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    private val _initialLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val initialLoading: LiveData<Boolean> = _initialLoading

    val list: MutableLiveData<List<TeamCompetition>> = savedStateHandle.getLiveData(LIST)
    val urlCalendar: MutableLiveData<String> = savedStateHandle.getLiveData(CALENDAR_URL)
    val selectedCompetition: MutableLiveData<TeamCompetition> =
        savedStateHandle.getLiveData(SELECTED_COMPETITION)
    val expanded: MutableLiveData<Boolean> = savedStateHandle.getLiveData(EXPANDED)

    /**
     * Falls back to -1 when no team id was passed to the screen.
     */
    var teamId: Int? = savedStateHandle["teamId"] ?: -1

    init {
        requestBaseTeamsMatches(false)
    }

    fun changeError(error: String?) {
        savedStateHandle[ERROR] = error
    }

    private fun changeLoading(loading: Boolean) {
        _loading.value = loading
    }

    private fun changeInitialLoading(initialLoading: Boolean) {
        _initialLoading.value = initialLoading
    }

    fun changeList(list: List<TeamCompetition>) {
        savedStateHandle[LIST] = list
    }

    fun changeCalendarUrl(url: String?) {
        savedStateHandle[CALENDAR_URL] = url
    }

    fun changeSelectedCompetition(selected: TeamCompetition?) {
        savedStateHandle[SELECTED_COMPETITION] = selected
    }

    fun changeExpanded(expanded: Boolean) {
        savedStateHandle[EXPANDED] = expanded
    }

    /**
     * Clears the list, selection and link before the request, so old data is not shown while
     * loading. On reply, the first competition becomes selected, or null when the list is empty.
     * The error is set only on failure. Both loading flags are cleared, whichever one was raised.
     */
    fun requestBaseTeamsMatches(isRefreshing: Boolean = true) = viewModelScope.launch {
        if (isRefreshing) changeLoading(true) else changeInitialLoading(true)
        changeList(emptyList())
        changeSelectedCompetition(null)
        changeCalendarUrl(null)

        ClubinDatamanager.teamsMatches(teamId ?: -1) { success, error, list, url ->
            changeList(list)
            changeSelectedCompetition(list.firstOrNull())
            changeCalendarUrl(url)

            if (!success)
                changeError(error)

            changeInitialLoading(false)
            changeLoading(false)
        }
    }

    // We use the current date as a reference, to find the closest match and scroll it
    fun computeScrollPosition(grouped: Map<String, List<BaseTeamMatch>>): Int {
        var state = 0
        var value: String? = null
        val date = Date()

        // Flattens the groups in map order and tags each match with its group key, which changes
        // the passed-in matches. Each group is sorted by its date string, descending.
        val list = grouped.toMap().map { pairs ->
            pairs.value.onEach { it.group = pairs.key }.sortedByDescending { value -> value.strDate }
        }.flatten()

        // Keeps the index of the match whose date is closest to now. Only a strictly closer match
        // replaces it, so the earlier one wins on ties.
        list.indices.forEach { index ->
            val indexDate = list[index].date?.time
            val currentDate = list[state].date?.time

            if (indexDate != null && currentDate != null) {
                if (abs(date.time - currentDate) > abs(date.time - indexDate)) {
                    state = index
                    value = list[state].group
                }
            }
        }

        // Adds the position of the closest match's group among the keys. Example: group A has 2
        // matches and group B has 3. If the closest is B's second match, at flattened index 3, and
        // B is key 1, the result is 4. When no match replaces index 0, value stays null and the
        // result is 0.
        val groups = grouped.keys.toList()
        val correctIndex = value?.let {
            val index = groups.lastIndexOf(it)
            if (index < 0) 0 else index
        } ?: 0

        return state + correctIndex
    }
}
