package com.alletia.clubin.fragments

/**
 * Implemented by fragments that may consume a back press before the activity handles it.
 */
interface OnBackPressed {

    /**
     * Function that is called when back button is pressed, useful
     * when you want to handle backFunctionality on a fragment.
     *
     * @return true if back navigation is handled
     */
    fun onBackPressed(): Boolean
}
