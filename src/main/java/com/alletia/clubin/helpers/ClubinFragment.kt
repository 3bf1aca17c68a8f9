package com.alletia.clubin.helpers

import androidx.annotation.LayoutRes
import com.alletia.sbaseobjects.objects.SFragment

/**
 * Open so feature fragments can extend it, passing their layout resource up to SFragment.
 */
open class ClubinFragment(
    @LayoutRes resid: Int
) : SFragment(resid)
