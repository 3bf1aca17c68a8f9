/*
 * Buckets used for both window width (600dp, 840dp) and height (480dp, 900dp) thresholds.
 */
package com.alletia.scomposecore.ui

enum class WindowSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED
}
