/*
 * Count reply; isOk is true only when result equals "OK" exactly.
 */
package com.alletia.ssignalconfig

open class CountResponse {
    private val total = 0
    private val result = "KO"

    val isOk: Boolean
        get() = "OK" == result

    val count: Int
        get() = total

}
