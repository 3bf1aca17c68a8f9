/*
 * Holds the web view screen's state: title and url read once from the saved state under the keys
 * "title" and "url", and a loading flag that the screen writes through changeLoading and observes
 * through read-only LiveData.
 */
package com.alletia.clubin.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ClubinBasketWebViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    var title: String? = savedStateHandle["title"]
    var url: String? = savedStateHandle["url"]

    fun changeLoading(loading: Boolean){
        _loading.value = loading
    }
}
