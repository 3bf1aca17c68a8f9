/*
 * Gives Gson the nullable ChatUserPlayersResponse type for generic deserialization.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ChatUserPlayersTypeToken2 : TypeToken<ChatUserPlayersResponse?>()
