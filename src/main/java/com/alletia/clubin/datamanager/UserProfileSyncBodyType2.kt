/*
 * Gson obtains UserProfileResponse from this subclass's generic superclass argument.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class UserProfileSyncBodyType2 : TypeToken<UserProfileResponse>()
