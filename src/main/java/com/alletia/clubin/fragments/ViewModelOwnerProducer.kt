package com.alletia.clubin.fragments

import androidx.lifecycle.ViewModelStoreOwner

/** Delegates to the owner produced by [ownerProducer]. */
class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls ownerProducer on every invocation; any caching belongs to the caller.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
