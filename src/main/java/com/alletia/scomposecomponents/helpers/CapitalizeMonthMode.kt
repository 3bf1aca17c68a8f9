package com.alletia.scomposecomponents.helpers

/**
 * How a month's name is capitalised: as it comes, its first letter, or every word.
 */
enum class CapitalizeMonthMode {
    None,
    /**
     * First raises only the name's first letter and leaves later words as they are.
     */
    First,
    All
}
