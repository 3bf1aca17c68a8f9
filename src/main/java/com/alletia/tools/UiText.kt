package com.alletia.tools

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Text for the UI: either a raw string or a string resource with its format arguments.
 */
sealed interface UiText {
    /**
     * Defaults to an empty string.
     */
    data class Raw(val text: String = "") : UiText {

    }

    data class Res(
        @StringRes val id: Int,
        val args: ImmutableList<Any> = persistentListOf(),
    ) : UiText {

    }
}
