package com.alletia.clubin.activities.chat

/**
 * Intent extra key holding the JSON array of ChatPlayer read by ChatPlayersListActivity.
 */
const val KEY_CHAT_PLAYERS = "chatPlayers"

/**
 * System property that, when set, replaces the chat's REST host (`urlBase` of the chat room, where
 * the badges are cleared) that the chat screens give; runs and tests point it at this machine.
 */
const val CHAT_URL_BASE_PROPERTY = "clubin.chatUrlBase"
