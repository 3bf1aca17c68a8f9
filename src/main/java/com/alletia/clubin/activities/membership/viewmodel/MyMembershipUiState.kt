/*
 * Bundles the state of a membership view into one immutable value: the season-ticket list and its
 * selection, a pager-reset flag, and, for each dialog, its open flag, its loading flag and its
 * input or result fields. Changes are made by copying the value with some fields altered.
 */
package com.alletia.clubin.activities.membership.viewmodel

import android.graphics.Bitmap
import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket

/**
 * Each default is the idle state: not loading, no error, no dialog open, and empty lists and
 * strings.
 */
data class MyMembershipUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val affiliates: List<AffiliateSeasonTicket> = emptyList(),
    val selectedAffiliate: AffiliateSeasonTicket? = null,
    val shouldResetPager: Boolean = false,
    val seasonTicketQrForDialog: Bitmap? = null,
    val seasonTicketDialog: Boolean = false,
    val seasonTicketId: String = "",
    val seasonTicketLoading: Boolean = false,
    val seasonTicketCode: String = "",
    val seasonTicketCodeDialog: Boolean = false,
    val seasonTicketCodeLoading: Boolean = false,
    val seasonTicketCodeLabel: String = "",
    val unlinkDialog: Boolean = false,
    val unlinkSeasonTicket: AffiliateSeasonTicket? = null,
    val unlinkButtonLoading: Boolean = false,
    val affiliateList: List<Affiliate> = emptyList(),
    val affiliateDialog: Boolean = false,
    val affiliateCode: String = "",
    val affiliateLoading: Boolean = false,
)
