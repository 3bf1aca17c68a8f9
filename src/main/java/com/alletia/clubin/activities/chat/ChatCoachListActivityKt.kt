/*
 * Intent extra keys shared by the coach chat list screen.
 */
package com.alletia.clubin.activities.chat

internal const val KEY_CHAT_COACHES = "initialCoaches"
internal const val KEY_PLAYER_NAME = "playerNAme"
internal const val KEY_BASE_PLAYER_ID = "basePlayerId"
