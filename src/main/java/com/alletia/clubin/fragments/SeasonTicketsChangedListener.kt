package com.alletia.clubin.fragments

/** Listener for season ticket changes; it currently does nothing. */
class SeasonTicketsChangedListener : IdLinkingFragment.IdLinkingListener {

    // region IdLinkingListener implementation
    override fun onSeasonTicketsChanged() {
    }
    // endregion
}
