/*
 * Gson TypeToken subclass that records UserProfileResponse as the type to deserialize.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class UserProfileTypeToken1 : TypeToken<UserProfileResponse>() {}
