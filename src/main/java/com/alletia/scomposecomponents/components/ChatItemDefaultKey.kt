package com.alletia.scomposecomponents.components

// Default per-item selector: always yields no value.
internal object ChatItemDefaultKey : (item: Any?) -> Any? {
    /**
     * Returning null for every item means no per-item key is supplied.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
