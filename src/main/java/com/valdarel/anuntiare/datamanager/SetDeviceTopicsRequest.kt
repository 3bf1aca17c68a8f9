/*
 * Request body pairing the nested topic lists with the device's stored push token.
 */
package com.valdarel.anuntiare.datamanager

import com.valdarel.anuntiare.AnuntiarePreferences
import com.valdarel.anuntiare.datamanager.model.AnuntiareTopic

data class SetDeviceTopicsRequest(
    val topics: List<List<AnuntiareTopic>>,
    val fcmToken: String = AnuntiarePreferences.fcmToken
)
