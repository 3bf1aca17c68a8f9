/*
 * Loads the affiliates' advantages document as an InputStream as soon as the view model is
 * created, and exposes it with a loading flag and an error message as LiveData. advantages() turns
 * loading on and asks ClubinDatamanager for the stream. Its callback publishes the stream and, on
 * failure, the error. Loading is cleared there only when no stream arrives, so after a non-null
 * stream it stays true until a caller invokes onLoadingChanged(false).
 */
package com.alletia.clubin.activities.membership.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alletia.clubin.datamanager.ClubinDatamanager
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import com.alletia.skotlinextensions.main

@HiltViewModel
class AdvantagesViewModel @Inject constructor (
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * Key under which the error message is kept in the SavedStateHandle: error reads it and
         * onErrorChanged writes it.
         */
        const val ERROR = "ERROR"
    }

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    /**
     * Only the error survives process recreation; loading and the stream start again from their
     * initial values.
     */
    val error = savedStateHandle.getLiveData<String>(ERROR)

    private val _inputStream = MutableLiveData<InputStream?>(null)
    val inputStream = _inputStream as LiveData<InputStream?>

    /**
     * Each new instance, including one rebuilt after recreation, fetches the stream again.
     */
    init {
        advantages()
    }

    fun onLoadingChanged(loading: Boolean) {
        _loading.value = loading
    }

    fun onErrorChanged(error: String?) {
        // Passing null clears the stored message.
        savedStateHandle[ERROR] = error
    }

    private fun onStreamChange(inputStream: InputStream?) {
        _inputStream.value = inputStream
    }

    fun advantages(): Job {
        return viewModelScope.launch {
            onLoadingChanged(true)
            ClubinDatamanager.affiliatesAdvantages {
                    success, error, stream ->
                // The stream arrives on the datamanager's background thread, after this launch has
                // ended; the states are set on the main thread, in the view model's own scope.
                viewModelScope.main {
                    onStreamChange(stream)
                    if (!success) onErrorChanged(error)
                    if (stream == null) onLoadingChanged(false)
                }
            }
        }
    }



}
