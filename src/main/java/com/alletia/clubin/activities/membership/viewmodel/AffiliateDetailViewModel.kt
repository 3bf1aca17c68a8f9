/*
 * Hands the detail screen the affiliate currently selected in MyMembershipRepository; the getter
 * reads the repository on every access, so it tracks later changes and may be null.
 */
package com.alletia.clubin.activities.membership.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.model.Affiliate
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AffiliateDetailViewModel @Inject constructor (
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val selectedAffiliate: Affiliate? get() = MyMembershipRepository.selectedAffiliate

}
