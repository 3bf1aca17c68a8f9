/*
 * Wraps a notification list reply, where isOk is true only when result equals "OK" exactly and
 * array gives the parsed notifications. When no list was parsed, array hands back an empty list
 * instead of null.
 */
package com.alletia.ssignalconfig

import com.alletia.ssignalconfig.model.AirlaunchNotification

/**
 * Example:
 * {"result":"OK",
 *  "arrayNotification":
 *      [
 *          {"id":"38",
 *          "title":"notificació SSignalConfig 20200121144457",
 *          "descripcio":"notificació SSignalConfig 20200121144457",
 *          "date":"20200121144457","new":"1",
 *          "url_img":"",
 *          "code":"webview",
 *          "value":"https:\/\/www.google.com"}]}
 *
 */
class NewNotificationResponse {
    private var result = "KO"

    val isOk: Boolean
        get() = "OK" == result

    private var arrayNotification: MutableList<AirlaunchNotification>? = null
    val array: MutableList<AirlaunchNotification>
        get() {
            // Each call made without data returns a new empty list that is not stored in the
            // field.
            if (this.arrayNotification == null) {
                return ArrayList()
            }
            return this.arrayNotification!!
        }

    override fun toString(): String {
        return "NewNotificationResponse(result=$result, arrayNotification=$arrayNotification)"
    }

}
