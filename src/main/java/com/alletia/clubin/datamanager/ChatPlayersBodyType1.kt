/*
 * Captures ChatUserPlayersResponse as a full generic type for Gson parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ChatPlayersBodyType1 : TypeToken<ChatUserPlayersResponse>()
