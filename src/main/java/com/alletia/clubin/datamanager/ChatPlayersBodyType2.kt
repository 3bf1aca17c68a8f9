/*
 * Another TypeToken that captures ChatUserPlayersResponse for Gson deserialization.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ChatPlayersBodyType2 : TypeToken<ChatUserPlayersResponse>()
