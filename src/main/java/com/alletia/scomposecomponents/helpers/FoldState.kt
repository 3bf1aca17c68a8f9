package com.alletia.scomposecomponents.helpers

/**
 * The posture of a foldable screen: half-opened flat (tabletop), half-opened upright (book), or
 * flat or not foldable (normal).
 */
enum class FoldState {
    /**
     * NORMAL also covers a fully opened foldable, not only a screen that cannot fold.
     */
    NORMAL,
    TABLETOP,
    BOOK
}
