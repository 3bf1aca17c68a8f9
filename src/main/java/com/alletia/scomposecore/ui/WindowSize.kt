/*
 * Three width buckets: Compact below 600dp, Medium below 840dp, Expanded at 840dp or wider.
 */
package com.alletia.scomposecore.ui

enum class WindowSize {
    Compact,
    Medium,
    Expanded
}
