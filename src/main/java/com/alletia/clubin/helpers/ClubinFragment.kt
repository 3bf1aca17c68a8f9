package com.alletia.clubin.helpers

import androidx.annotation.LayoutRes
import com.alletia.clubin.fragments.OnBackPressed
import com.alletia.sbaseobjects.objects.SFragment

/**
 * Open so feature fragments can extend it, passing their layout resource up to SFragment.
 * MainActivity hands the back press to its fragment first; false lets the activity handle it.
 */
open class ClubinFragment(
    @LayoutRes resid: Int
) : SFragment(resid), OnBackPressed {
    override fun onBackPressed(): Boolean = false
}
