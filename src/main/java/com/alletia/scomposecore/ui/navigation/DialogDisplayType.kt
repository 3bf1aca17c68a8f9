/*
 * Closed set of four singleton options pairing FIFO or LIFO order with stacked or single display.
 */
package com.alletia.scomposecore.ui.navigation

sealed interface DialogDisplayType {
    data object FifoStack : DialogDisplayType
    data object FifoSingle : DialogDisplayType
    data object LifoStack : DialogDisplayType
    data object LifoSingle : DialogDisplayType
}
