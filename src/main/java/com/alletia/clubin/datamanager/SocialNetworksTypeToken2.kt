package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads the empty fallback of the social networks as NetworksListResponse.
 */
class SocialNetworksTypeToken2 : TypeToken<NetworksListResponse>()
