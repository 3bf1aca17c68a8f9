/*
 * Shows a generic list as a vertical wheel with a fixed middle slot, and reports which item sits
 * in that slot. The caller's selectedItem decides the starting scroll position and which row gets
 * the highlight style. A snapshot flow over the list's scroll position turns each scroll step into
 * a rounded item index. It reports a changed item through onItemSelected and animates the list
 * onto that index. Highlighting changes only after the caller passes the reported item back as
 * selectedItem.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun <T> WheelPicker(
    items: List<T>,
    selectedItem: T,
    modifier: Modifier = Modifier,
    itemHeight: Dp = 50.dp,
    visibleItemCount: Int = 5,
    selectedItemColor: Color = MaterialTheme.colors.primary,
    selectedItemTextStyle: TextStyle = MaterialTheme.typography.h6.copy(color = selectedItemColor),
    unselectedItemColor: Color = Color.Gray,
    unselectedItemTextStyle: TextStyle = MaterialTheme.typography.body1.copy(color = unselectedItemColor),
    indicator: @Composable (BoxScope.(Dp) -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .align(Alignment.Center)
                .background(Color.Transparent)
                .border(width = 1.dp, color = Color.Gray)
        )
    },
    onItemSelected: (T) -> Unit,
    textExtractor: (T) -> String = { it.toString() },
) {
    // The same state is used by the initial scroll effect, the LazyColumn and the scroll-tracking
    // effect.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // indexOf compares with equals, so for duplicate items the first match wins; an absent item
    // gives -1.
    val scrollToIndex = items.indexOf(selectedItem)

    // Keyed on the index, so the list jumps only when the chosen position changes, not on every
    // recomposition. An item that is not in the list (-1) scrolls to the first row.
    LaunchedEffect(scrollToIndex) {
        listState.scrollToItem(scrollToIndex.coerceAtLeast(0))
    }

    val containerHeight = itemHeight * visibleItemCount
    // Pixels are needed because the list reports its scroll offset in pixels, not Dp.
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }

    Box(
        modifier = modifier.height(containerHeight),
    ) {
        // Drawn before the list, so it sits beneath the rows; the default is one row tall and
        // centered, matching the middle slot.
        indicator(itemHeight)

        // With the defaults, the padding is 50dp * ((5 - 1) / 2) = 100dp above and below, so even
        // the first and last items can rest in the middle row.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                vertical = itemHeight * ((visibleItemCount - 1) / 2)
            ),
            reverseLayout = false,
        ) {
            itemsIndexed(items) { index, item ->
                val isSelected = index == scrollToIndex
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = textExtractor(item),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = if (isSelected) selectedItemTextStyle
                        else unselectedItemTextStyle
                    )
                }
            }
        }
    }

    // The effect below outlives recompositions, so it reads the latest values through these
    val currentItems by rememberUpdatedState(items)
    val currentSelectedItem by rememberUpdatedState(selectedItem)
    val currentOnItemSelected by rememberUpdatedState(onItemSelected)

    // Track the scroll and update selected item
    LaunchedEffect(listState) {
        // Emits a new pair whenever either the first visible index or its offset changes while
        // scrolling.
        snapshotFlow {
            val index = listState.firstVisibleItemIndex
            val offset = listState.firstVisibleItemScrollOffset
            Pair(index, offset)
        }.collect { (index, offset) ->
            // An empty list has no row to select.
            if (currentItems.isEmpty()) return@collect
            // Rounds the scrolled distance to the nearest row. With 150px rows, index 3 and offset
            // 80 gives 530 / 150 + 0.5 ≈ 4.03, so row 4; offset 60 gives 3.9, so row 3.
            val currentIndex =
                ((index * itemHeightPx + offset) / itemHeightPx + 0.5).toInt()
                    .coerceIn(0, currentItems.lastIndex)
            val newSelectedItem = currentItems[currentIndex]
            // Only a different item is reported, so the callback is not repeated while the same
            // row stays centered.
            if (newSelectedItem != currentSelectedItem) currentOnItemSelected(newSelectedItem)
            // Launched in the composition's scope so the collector keeps running while the list
            // animates onto the rounded row.
            coroutineScope.launch { listState.animateScrollToItem(currentIndex) }
        }
    }
}
