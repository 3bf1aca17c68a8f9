package com.alletia.clubin.activities.membership.view

class ItemContentTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // No content type is given for the items
    override fun invoke(index: Int): Any? {
        // The item is read only so an out-of-range index still throws like the other lambdas.
        items[index]
        return null
    }
}
