package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Reads a social networks error body as a plain BaseResponse.
 */
class SocialNetworksBaseTypeToken : TypeToken<BaseResponse>()
