package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads a social networks error body as NetworksListResponse.
 */
class SocialNetworksTypeToken1 : TypeToken<NetworksListResponse>()
