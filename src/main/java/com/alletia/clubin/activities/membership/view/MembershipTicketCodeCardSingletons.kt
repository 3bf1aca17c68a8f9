/*
 * Keeps one shared composable lambda that renders MembershipTicketCodeCard with the fixed code
 * "1L3B".
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.runtime.Composable

object `ComposableSingletons$MembershipTicketCodeCardKt` {
    internal val `lambda$-1636438284`: @Composable () -> Unit = {
        MembershipTicketCodeCard("1L3B")
    }
}
