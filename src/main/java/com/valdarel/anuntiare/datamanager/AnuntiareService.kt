package com.valdarel.anuntiare.datamanager

import com.alletia.tools.datamanager.EmptyResponse
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotificationsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Anuntiare push platform, relative to Anuntiare.baseUrl. Every call posts its request as JSON;
 * the device calls answer with an empty body.
 */
interface AnuntiareService {

    @POST("device/token")
    suspend fun setDeviceToken(@Body request: SetDeviceTokenRequest): Response<EmptyResponse>

    @POST("device/register")
    suspend fun register(@Body request: RegisterUserRequest): Response<EmptyResponse>

    @POST("device/topics")
    suspend fun setDeviceTopics(@Body request: SetDeviceTopicsRequest): Response<EmptyResponse>

    @POST("device/topics/remove")
    suspend fun removeDeviceTopics(@Body request: RemoveDeviceTokenRequest): Response<EmptyResponse>

    @POST("notifications")
    suspend fun notificationList(@Body request: NotificationListRequest): Response<AnuntiareNotificationsResponse>
}
