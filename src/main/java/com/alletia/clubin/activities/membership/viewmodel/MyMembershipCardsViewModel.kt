/*
 * Holds the membership cards screen state and turns each screen event into a state change, a
 * navigation step or a backend call. onEvent handles every MyMembershipEvents case: dialog and
 * text events copy new values into the one state flow, and navigation events store the chosen item
 * in MyMembershipRepository before navigating. Link, assign and unlink events launch coroutines
 * that call ClubinDatamanager. Each call raises its own loading flag, writes an error or the
 * result in its callback, then lowers the flag. A successful link, assign or unlink ends by
 * calling affiliates() to reload both lists.
 */
package com.alletia.clubin.activities.membership.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.alletia.clubin.activities.membership.MembershipRoute
import com.alletia.clubin.activities.membership.MyMembershipRepository
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.AffiliateSeasonTicket
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyMembershipCardsViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * All changes go through update with copy, which applies each change atomically, so a callback
     * that clears a loading flag keeps fields set meanwhile by other callbacks.
     */
    private val _uiState = MutableStateFlow(MyMembershipUiState())
    val uiState: StateFlow<MyMembershipUiState> = _uiState.asStateFlow()

    /**
     * The NavController and lambdas are taken per call and not stored, so the ViewModel keeps no
     * reference to them once onEvent returns.
     */
    fun onEvent(
        event: MyMembershipEvents,
        navController: NavController,
        onBackPressed: () -> Unit,
        onInfoClick: () -> Unit,
        onTransferSeatClick: (AffiliateSeasonTicket) -> Unit,
    ) {
        when (event) {
            // Season ticket management
            MyMembershipEvents.OnSeasonTicketAddClick -> _uiState.update {
                // The id field is emptied each time the add dialog opens; seasonTicketCode is only
                // reset when the member hash request succeeds.
                it.copy(
                    seasonTicketDialog = true,
                    seasonTicketId = "",
                )
            }
            MyMembershipEvents.OnSeasonTicketAddDismissClick -> _uiState.update {
                it.copy(seasonTicketDialog = false)
            }
            // This sends the typed id and code and is the second step; the code dialog it belongs
            // to only opens after the request below succeeds.
            MyMembershipEvents.OnSeasonTicketCodeLinkClick -> memberSeasonTickets()
            MyMembershipEvents.OnSeasonTicketAddLinkClick -> seasonTicketMemberHash()
            MyMembershipEvents.OnInfoClick -> onInfoClick()
            is MyMembershipEvents.OnSeasonTicketCodeChange -> _uiState.update {
                it.copy(seasonTicketCode = event.code)
            }
            is MyMembershipEvents.OnSeasonTicketAddIdChange -> _uiState.update {
                it.copy(seasonTicketId = event.id)
            }
            is MyMembershipEvents.OnSeasonTicketSelected -> _uiState.update {
                it.copy(selectedAffiliate = event.affiliateSeasonTicket)
            }
            // unlinkSeasonTicket sets shouldResetPager to true; the screen sends this event once
            // it has reset the pager, so the reset happens only once per unlink.
            MyMembershipEvents.OnPagerReset -> _uiState.update { it.copy(shouldResetPager = false) }
            MyMembershipEvents.OnSeasonTicketCodeDialogDismiss -> _uiState.update {
                it.copy(seasonTicketCodeDialog = false)
            }
            is MyMembershipEvents.OnTransferSeatClick -> onTransferSeatClick(event.affiliateSeasonTicket)
            is MyMembershipEvents.OnReleaseSeatClick -> {
                // The ticket must be in the shared repository before navigating, because the
                // release-seat destination reads it there; launchSingleTop keeps a double tap from
                // stacking two copies of that destination.
                MyMembershipRepository.selectedSeasonTicket = event.affiliateSeasonTicket
                navController.navigate(MembershipRoute.SeasonTicketReleaseSeat.route) {
                    launchSingleTop = true
                }
            }
            // QR
            is MyMembershipEvents.OnQrClick -> _uiState.update { it.copy(seasonTicketQrForDialog = event.bitmap) }
            is MyMembershipEvents.OnQrDismiss -> _uiState.update { it.copy(seasonTicketQrForDialog = null) }
            // Unlink
            is MyMembershipEvents.OnUnlinkClick -> _uiState.update {
                it.copy(unlinkDialog = true, unlinkSeasonTicket = event.affiliateSeasonTicket)
            }
            MyMembershipEvents.OnUnlinkConfirmClick -> unlinkSeasonTicket()
            MyMembershipEvents.OnUnlinkDismissClick -> _uiState.update { it.copy(unlinkDialog = false) }
            // Refresh
            MyMembershipEvents.OnRefresh -> affiliates()
            // Back
            MyMembershipEvents.OnBackClick -> onBackPressed()
            // Errors
            MyMembershipEvents.OnErrorDismiss -> _uiState.update { it.copy(error = null) }
            // Affiliates: the detail, kids zone and tickets screens read the one chosen here
            is MyMembershipEvents.OnAffiliateClick -> {
                MyMembershipRepository.selectedAffiliate = event.affiliate
                navController.navigate(MembershipRoute.AffiliateDetail.route) { launchSingleTop = true }
            }
            // The code field is cleared on each open, as the season ticket dialog does with its
            // id.
            MyMembershipEvents.OnAffiliateAddClick -> _uiState.update { it.copy(affiliateDialog = true, affiliateCode = "") }
            MyMembershipEvents.OnAffiliateAddDismissClick -> _uiState.update { it.copy(affiliateDialog = false) }
            is MyMembershipEvents.OnAffiliateCodeChange -> _uiState.update { it.copy(affiliateCode = event.code) }
            MyMembershipEvents.OnAffiliateLinkClick -> assignAffiliate()
        }
    }

    /**
     * Returns the launched Job. loading stays true until the callback runs, whatever the outcome.
     * On failure the previous lists are kept and only error is set. On success the season ticket
     * add dialog is also closed.
     */
    fun affiliates() = viewModelScope.launch {
        _uiState.update { it.copy(loading = true) }
        // The season tickets shown are those delivered as the last callback argument
        ClubinDatamanager.affiliates { status, msg, affiliates, tickets ->
            if (!status) {
                _uiState.update { it.copy(error = msg) }
            } else {
                _uiState.update {
                    it.copy(
                        affiliates = tickets,
                        affiliateList = affiliates,
                        seasonTicketDialog = false,
                    )
                }
            }
            _uiState.update { it.copy(loading = false) }
        }
    }

    private fun seasonTicketMemberHash() = viewModelScope.launch {
        _uiState.update { it.copy(seasonTicketLoading = true) }
        // Whitespace is removed everywhere and letters are uppercased, so " ab 12 cd " is sent as
        // "AB12CD".
        val seasonTicketId = uiState.value.seasonTicketId.trim().replace("\\s+".toRegex(), "").uppercase()
        // The second callback argument holds the code label on success and the error message on
        // failure.
        ClubinDatamanager.seasonTicketMemberHash(seasonTicketId) { status: Boolean, codeOrMsg: String? ->
            if (!status) {
                _uiState.update { it.copy(error = codeOrMsg) }
            } else {
                // The code typed earlier is cleared before the code dialog opens; a null label
                // shows as an empty string.
                _uiState.update {
                    it.copy(
                        seasonTicketCode = "",
                        seasonTicketCodeDialog = true,
                        seasonTicketCodeLabel = codeOrMsg.orEmpty(),
                    )
                }
            }
            _uiState.update { it.copy(seasonTicketLoading = false) }
        }
    }

    private fun memberSeasonTickets() = viewModelScope.launch {
        _uiState.update { it.copy(seasonTicketCodeLoading = true) }
        // The same normalisation as in seasonTicketMemberHash, so both requests send an identical
        // id.
        val seasonTicketId = uiState.value.seasonTicketId.trim().replace("\\s+".toRegex(), "").uppercase()
        // The code is only trimmed; inner spaces and letter case are kept as typed.
        val seasonTicketCode = uiState.value.seasonTicketCode.trim()
        ClubinDatamanager.memberSeasonTickets(seasonTicketId, seasonTicketCode) { status: Boolean, msg: String? ->
            if (!status) {
                _uiState.update { it.copy(error = msg) }
            } else {
                // The code dialog closes at once, and the reload then closes the add dialog once
                // it succeeds. seasonTicketCodeLoading is lowered right after the reload is
                // launched, not when it finishes.
                _uiState.update { it.copy(seasonTicketCodeDialog = false) }
                affiliates()
            }
            _uiState.update { it.copy(seasonTicketCodeLoading = false) }
        }
    }

    /** Links the affiliate card of the typed code, then reloads the cards so that it shows. */
    private fun assignAffiliate() = viewModelScope.launch {
        _uiState.update { it.copy(affiliateLoading = true) }
        ClubinDatamanager.assignAffiliate(uiState.value.affiliateCode.trim()) { status, msg ->
            if (!status) {
                _uiState.update { it.copy(error = msg) }
            } else {
                _uiState.update { it.copy(affiliateDialog = false) }
                // The reload has its own loading flag, so affiliateLoading is cleared without
                // waiting for it.
                affiliates()
            }
            _uiState.update { it.copy(affiliateLoading = false) }
        }
    }

    private fun unlinkSeasonTicket() = viewModelScope.launch {
        _uiState.update { it.copy(unlinkButtonLoading = true) }
        // unlinkSeasonTicket is set by OnUnlinkClick before the confirm dialog opens. If it is
        // null, -1 is still sent as the id.
        val unlinkId = uiState.value.unlinkSeasonTicket?.id ?: -1
        ClubinDatamanager.unlinkSeasonTicket(unlinkId) { status: Boolean, msg: String? ->
            if (!status) {
                _uiState.update { it.copy(error = msg) }
            } else {
                // shouldResetPager stays true until the screen answers with OnPagerReset.
                _uiState.update {
                    it.copy(
                        unlinkDialog = false,
                        shouldResetPager = true,
                        // the pager selects the ticket it shows once the list is back
                        selectedAffiliate = null,
                    )
                }
                affiliates()
            }
            // This flag is cleared on both outcomes, so the confirm button stops spinning even
            // when the dialog stays open after an error.
            _uiState.update { it.copy(unlinkButtonLoading = false) }
        }
    }
}
