/*
 * Uploads a file to a chat room as a multipart POST and delivers the returned file URL on the main
 * thread. The OkHttp client and the Retrofit service are each built once, on first use, with the
 * caller's customizers applied after the defaults. The upload runs on GlobalScope, and any failure
 * reaches onDone as null.
 */
package com.alletia.schat

import android.content.Context
import com.google.gson.GsonBuilder
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.getRequestBody
import com.alletia.skotlinextensions.toPart
import com.alletia.tools.getBodyOrError
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

class SChatDatamanager(
    val appChatToken: String,
    val isProduction: Boolean = true,
    val httpClientCustomizer: OkHttpClient.Builder.() -> Unit = {},
    val gsonConverterCustomizer: GsonBuilder.() -> Unit = {},
) {
    companion object {
        /** Set, it replaces the REST host (tests point it at the stand-in). */
        const val REST_URL_PROPERTY = "schat.restUrl"
    }

    private val httpClient by lazy {
        OkHttpClient.Builder()
            .apply {
                readTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                // Runs after the 60-second defaults, so the customizer can override any of these
                // timeouts.
                httpClientCustomizer(this)
            }
            .build()
    }

    // The host comes from the REST_URL_PROPERTY system property when set, else from isProduction;
    // it is read once, so setting the property after the first upload has no effect.
    private val service by lazy {
        Retrofit
            .Builder()
            .baseUrl(System.getProperty(REST_URL_PROPERTY) ?: if (isProduction) "https://api.messaging.example/" else "https://dev.api.messaging.example/")
            .let { baseUrl ->
                GsonBuilder()
                    .apply {
                        gsonConverterCustomizer(this)
                    }
                    .let {
                        // Gson is created only after the customizer has run, so its settings apply
                        // to response parsing.
                        baseUrl.addConverterFactory(GsonConverterFactory.create(it.create()))
                    }
            }
            .client(httpClient)
            .build()
            .create(SChatService::class.java)
    }

    fun sendChatAttachment(
        context: Context,
        roomName: String,
        file: File,
        onDone: (url: String?) -> Unit
    ): Job = GlobalScope.launch {
        // Any exception from building the parts, the blocking execute or getBodyOrError becomes a
        // null response, so onDone still runs.
        val response = try {
            service
                .sendChatAttachment(appChatToken.getRequestBody(), roomName.getRequestBody(), file.toPart(context, "file"))
                .execute()
                .getBodyOrError<SendChatAttachmentResponse>()
        } catch (e: Exception) {
            elog(e, this.javaClass.simpleName ?: "Unknown")
            null
        }

        // A child coroutine on Dispatchers.Main, so the returned Job completes only after onDone
        // has run.
        launch(Dispatchers.Main) {
            onDone(response?.strUrlFile)
        }
    }

    interface SChatService {
        @POST("chat/attachment")
        @Multipart
        fun sendChatAttachment(
            @Part("strSchoolToken") schoolToken: RequestBody,
            @Part("strRoomName") roomName: RequestBody,
            @Part file: MultipartBody.Part,
        ): Call<SendChatAttachmentResponse>
    }
}
