/*
 * Serializable extras pair: code is required, value may be omitted.
 */
package com.valdarel.anuntiare.datamanager.model

import kotlinx.serialization.Serializable

@Serializable
data class AnuntiareNotificationExtras(
    val code: String,
    val value: String? = null
)
