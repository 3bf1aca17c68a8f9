/*
 * The TypeToken subclass captures UserProfileResponse as a Type for Gson to deserialize into.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class UserProfileBodyType1 : TypeToken<UserProfileResponse>()
