/*
 * Lists the three kinds of action a button can carry: refresh, dismiss or custom.
 */
package com.alletia.scomposecomponents.helpers.state

enum class ActionType {
    REFRESH,
    DISMISS,
    CUSTOM
}
