package com.alletia.clubin.fragments

import androidx.fragment.app.Fragment

/** Produces the [Fragment] itself to be used as the owner of the ViewModel. */
class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke(): Fragment = fragment
}
