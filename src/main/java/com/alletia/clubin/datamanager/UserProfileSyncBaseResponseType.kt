/*
 * The TypeToken subclass gives Gson BaseResponse as a Type for parsing the sync reply.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class UserProfileSyncBaseResponseType : TypeToken<BaseResponse>()
