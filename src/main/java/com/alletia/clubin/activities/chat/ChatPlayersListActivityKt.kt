/*
 * Holds the intent extra key under which callers pass the initial players as JSON.
 */
package com.alletia.clubin.activities.chat

const val KEY_CHAT_PLAYERS = "chatPlayers"
