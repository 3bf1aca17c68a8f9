package com.alletia.scomposecomponents.components

/**
 * Selects which corner style a shape uses, or none at all.
 */
enum class CornerType {
    /**
     * Cut shape
     */
    CUT,

    /**
     * Rounded shape
     */
    ROUNDED,

    /**
     * Without any corner
     */
    NONE
}
