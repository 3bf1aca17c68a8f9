/*
 * Gson reads the superclass type argument, so this token yields UserProfileResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class UserProfileBodyType2 : TypeToken<UserProfileResponse>()
