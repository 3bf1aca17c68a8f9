/*
 * Declares three Retrofit POST endpoints that each send a request object as the JSON body and
 * return a Call, which runs only once the caller executes or enqueues it. The Content-Type
 * parameter defaults to application/json, so Kotlin callers usually pass just the body.
 */
package com.alletia.ssignalconfig

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AirlaunchService {
    @POST("notification/list")
    fun notificationList(
        @Body notificationsRequest: AirlaunchListRequest,
        @Header("Content-Type") contentType: String = "application/json",
    ): Call<NewNotificationResponse>

    @POST("category/list")
    fun categoryList(
        @Body categoryListRequest: AirlaunchCategoriesRequest,
        @Header("Content-Type") contentType: String = "application/json",
    ): Call<CategoryListResponse>

    /**
     * Takes the base request type, where the other two endpoints take their own request types.
     */
    @POST("notification/count")
    fun notificationCount(
        @Body countRequest: AirlaunchBaseRequest,
        @Header("Content-Type") contentType: String = "application/json",
    ): Call<CountResponse>
}
