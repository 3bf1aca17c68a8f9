/*
 * Draws one row of a lazy side-menu list: an icon and a label in a full-width clickable Row,
 * styled as selected or unselected by comparing the row index with selectedOptionIndex. The class
 * holds the list and all styling settings, and invoke runs once per row with that row's index; a
 * click passes the index and its model to onSideMenuOptionClick.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.models.SideMenuOptionModel
import com.alletia.scomposecore.ui.modifiers.conditional

class SideMenuOptionItem(
    private val items: List<SideMenuOptionModel>,
    private val onSideMenuOptionClick: (Int, SideMenuOptionModel) -> Unit,
    private val selectedGradient: Boolean,
    private val selectedOptionIndex: Int?,
    private val selectedColor: Color,
    private val itemPaddingValues: PaddingValues,
    private val unselectedColor: Color,
    private val selectedWeight: FontWeight,
    private val unselectedWeight: FontWeight
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        // Clickable and the gradient come before padding, so both cover the padded area. The
        // gradient goes to conditional with a condition that holds only when gradients are enabled
        // and this row is the selected one, and remember keeps one SelectedOptionGradient until
        // selectedColor changes.
        Modifier
            .fillMaxWidth()
            .clickable {
                onSideMenuOptionClick(
                    index,
                    item
                )
            }
            .conditional(
                condition = selectedGradient && selectedOptionIndex != null && selectedOptionIndex == index,
                modifier = remember(selectedColor) { SelectedOptionGradient(selectedColor) }
            )
            .padding(
                paddingValues = itemPaddingValues
            ).let { modifier ->
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null selectedOptionIndex leaves every row unselected; otherwise only the
                    // row whose index equals it uses iconOnRes, selectedColor and selectedWeight.
                    // For example, with selectedOptionIndex 2, row 2 is selected and row 0 uses
                    // iconOffRes. Color.Unspecified leaves the icon's own colors untinted.
                    Icon(
                        painter = painterResource(
                            id = if (selectedOptionIndex == null || selectedOptionIndex != index)
                                item.iconOffRes
                            else
                                item.iconOnRes
                        ),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    // The label comes from textRes when it is set, else from text, else an empty
                    // string.
                    Text(
                        text = item.textRes?.let { stringResource(it) } ?: item.text.orEmpty(),
                        color = if (selectedOptionIndex == null || selectedOptionIndex != index)
                            unselectedColor
                        else
                            selectedColor,
                        fontWeight = if (selectedOptionIndex == null || selectedOptionIndex != index)
                            unselectedWeight
                        else
                            selectedWeight
                    )
                }
            }
    }
}
