/*
 * Subclassing TypeToken keeps ClubinResponse available to Gson at runtime.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class CallsAnswerBodyOrErrorType2 : TypeToken<ClubinResponse>()
