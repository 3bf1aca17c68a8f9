/*
 * Captures UserProfileResponse through the TypeToken superclass for Gson parsing of the sync body.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class UserProfileSyncBodyType1 : TypeToken<UserProfileResponse>()
