/*
 * Gives Gson the full ClubinNewsResponse type through a TypeToken subclass.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class CampusNewsBodyType2 : TypeToken<ClubinNewsResponse>()
