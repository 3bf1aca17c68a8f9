package com.alletia.tools

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Text for the UI: either a raw string or a string resource with its format arguments.
 */
sealed interface UiText {
    companion object {
        fun general(text: String?): UiText = uiText(text)

        operator fun invoke(text: String?): UiText = uiText(text)
    }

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
