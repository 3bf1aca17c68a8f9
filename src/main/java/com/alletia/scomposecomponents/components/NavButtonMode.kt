/*
 * Closed choice of two singleton modes that a when expression can cover exhaustively.
 */
package com.alletia.scomposecomponents.components

sealed class NavButtonMode {
    object IconMode : NavButtonMode()
    object TextMode : NavButtonMode()
}
