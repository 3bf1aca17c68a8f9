/*
 * A second Gson TypeToken subclass, separate from the first, that also records
 * UserProfileResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class UserProfileTypeToken2 : TypeToken<UserProfileResponse>() {}
