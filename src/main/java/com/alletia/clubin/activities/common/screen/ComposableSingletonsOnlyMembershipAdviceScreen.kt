/*
 * Holds two shared composable lambdas that render OnlyMembershipAdviceScreen with a fixed
 * membership model. Callers reuse one instance of each rather than building new lambdas.
 */
package com.alletia.clubin.activities.common.screen

import androidx.compose.runtime.Composable
import com.alletia.clubin.activities.common.OnlyMembershipAdviceActivity

object `ComposableSingletons$OnlyMembershipAdviceScreenKt` {
    /**
     * Shows the affiliate variant. Both callbacks do nothing.
     */
    internal val `lambda$107225562`: @Composable () -> Unit = {
        OnlyMembershipAdviceScreen(
            OnlyMembershipAdviceActivity.OnlyMembershipModel.OnlyAffiliate,
            {},
            {}
        )
    }

    internal val `lambda$2113026323`: @Composable () -> Unit = {
        OnlyMembershipAdviceScreen(
            OnlyMembershipAdviceActivity.OnlyMembershipModel.OnlyMember,
            {},
            {}
        )
    }
}
