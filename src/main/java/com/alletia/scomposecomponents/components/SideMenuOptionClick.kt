/*
 * Stores one row's index and model, and on a no-argument call passes both to
 * onSideMenuOptionClick.
 */
package com.alletia.scomposecomponents.components

import com.alletia.scomposecomponents.models.SideMenuOptionModel

class SideMenuOptionClick(
    private val onSideMenuOptionClick: (Int, SideMenuOptionModel) -> Unit,
    private val index: Int,
    private val value: SideMenuOptionModel
) : () -> Unit {
    override fun invoke() =
        onSideMenuOptionClick(
            index,
            value
        )

}
