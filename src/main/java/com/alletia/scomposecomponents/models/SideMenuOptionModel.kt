/*
 * Holds a side menu option's two icon resources and its label.
 */
package com.alletia.scomposecomponents.models

open class SideMenuOptionModel(
    open val iconOffRes: Int,
    open val iconOnRes: Int,
    open val textRes: Int? = null,
    open val text: String? = null,
)
