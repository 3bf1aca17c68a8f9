package com.alletia.scomposecomponents.helpers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset

/**
 * Saves a state holding an [Offset] as its two coordinates.
 */
val offsetOffsetHolderSaver = Saver<MutableState<Offset>, List<Float>>(
    save = { listOf(it.value.x, it.value.y) },
    restore = { mutableStateOf(Offset(it[0], it[1])) }
)
