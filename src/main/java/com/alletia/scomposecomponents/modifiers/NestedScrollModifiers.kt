/*
 * Attaches a nested-scroll connection that claims whatever scroll delta or fling velocity its
 * children leave unused, so none of it passes on to outer scrollable ancestors.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity

fun Modifier.nestedOverscrollConsumer(): Modifier = composed {
    // remember keeps the same connection object across recompositions.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Returning all of available reports the leftover drag as consumed here.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset = available
            /**
             * Returning all of available consumes the leftover fling velocity in the same way.
             */
            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity = available
        }
    }
    then(Modifier.nestedScroll(nestedScrollConnection))
}
