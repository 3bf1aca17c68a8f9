/*
 * Holds a category list reply, with result preset to "KO" and an empty list.
 */
package com.alletia.ssignalconfig

import com.alletia.ssignalconfig.model.AirlaunchCategory

class CategoryListResponse {
    var result: String? = "KO"
    var strMsg: String? = null
    var arrayCategory: List<AirlaunchCategory> = listOf()
}
