/*
 * Closed set of three singleton open modes: none, single instance or single top.
 */
package com.alletia.scomposecore.ui.navigation

sealed interface OpenType {
    data object None : OpenType
    data object SingleInstance : OpenType
    data object SingleTop : OpenType
}
