/*
 * Sets up the app's process-wide services at startup and turns notification codes into the intents
 * that open the matching screen. onCreate stores the instance in app first, then hands
 * Anuntiare.setup callbacks that build PendingIntents and handle taps. Both callbacks go through
 * createNotificationIntent, which checks the code against the companion constants and fills
 * activity-specific extras. It then sends the FCM token, with the logged-in user's details,
 * initializes the chat database and image loaders, and registers the Quasatia SDK.
 * createNotificationIntent and handleListOpenUrl read app for a fallback context and for the
 * app_language string, so they depend on onCreate having run.
 */
package com.alletia.clubin.helpers

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.valdarel.anuntiare.Anuntiare
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotificationExtras
import com.valdarel.anuntiare.datamanager.setDeviceToken
import com.google.firebase.messaging.FirebaseMessaging
import com.quasatia.sdk.QuasatiaSDKFactory
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.activities.PdfActivity
import com.alletia.clubin.activities.WebViewActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.schat.ChatManager
import com.alletia.schat.activities.ChatRoomActivity
import com.alletia.schat.room.SChatDatabase
import com.alletia.scomposecore.ui.component.images.initUrlImageLoaders
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.fromJson
import com.alletia.skotlinextensions.toString
import dagger.hilt.android.HiltAndroidApp
import java.util.Date
import java.util.Locale

@HiltAndroidApp(Application::class)
public class ClubinApplication : Hilt_ClubinApplication() {
    /**
     * Lazy, so the ChatManager is constructed at its first read, which is the assignment to
     * ChatRoomActivity.chatManager in onCreate.
     */
    private val chatManager: ChatManager by lazy {
        ChatManager(
            "http://203.0.113.10:3002",
            "/chatClubinBasket",
            "YOUR_CHAT_API_KEY"
        )
    }

    companion object{
        /**
         * Codes are matched with String ==, so the comparison is exact and case-sensitive. Any
         * other code, including null, takes the default branch of createNotificationIntent.
         */
        private const val WEB_VIEW_NOTIFICATION_CODE = "webview"
        private const val TEAM_DOC_NOTIFICATION_CODE = "teamdoc"
        private const val TEAM_ALERT_NOTIFICATION_CODE = "teamalert"
        private const val PDF_NOTIFICATION_CODE = "pdfview"
        private const val TEAM_CHAT_PLAYER_NOTIFICATION_CODE = "teamchatplayer"
        
        private const val QUASATIA_GROUP_ID = "YOUR_QUASATIA_GROUP_ID"

        /**
         * lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: ClubinApplication
    }
    override fun onCreate() {
        super.onCreate()
        // Assigned before any setup so that callbacks and helpers reading app find it set.
        app = this
        val playerName = this.getString(R.string.app_name)
        Anuntiare.setup(
            projectName = "YOUR_APP_CODE",
            appName = playerName,
            getApplicationContext = { this },
            getLanguage = { Locale.getDefault().language },
            currentAppVersion = "2.2.67",
            on401Reaction = {},
            defaultNotificationChannel = "default_channel",
            openWebviewAction = { context, url ->
                // started from the context handed in: the application's own needs a new task
                context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    // Uses the same extra key that handleListOpenUrl sets when it opens
                    // WebViewActivity.
                    putExtra("INITIAL_SELECTED_PLAYER_URL", url)
                    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            },
            openNotificationList = {},
            openNotificationListIntent = {
                Intent(this, MainActivity::class.java).apply {
                    // EXTRA_NOTIFICATION = true is the marker that every MainActivity intent built
                    // in this class carries.
                    putExtra("EXTRA_NOTIFICATION", true)
                }
            },
            smallNotificationIconResource = R.drawable.ic_stat_onesignal_default,
            largeNotificationIconResource = R.drawable.ic_onesignal_large_icon_default,
            logoBigNotificationResource = R.drawable.ic_onesignal_large_icon_default,
           createNotificationPendingIntent = { context, code, value ->
                try {
                    // The code and value travel in the extras, which the notification reads them
                    // from.
                    val intent = handleOpenUrl(
                        AnuntiareNotification(
                            id = -1,
                            title = "",
                            description = "",
                            date = Date().toString("yyyy-MM-dd HH:mm:ss"),
                            extra = AnuntiareNotificationExtras(
                                code = code,
                                value = value,
                            )
                        ),
                        context = context
                    )
                    // A request code per target (code and value) gives each notification its own
                    // PendingIntent; with one code for all, FLAG_UPDATE_CURRENT gave every
                    // notification the newest one's extras.
                    PendingIntent.getActivity(context, (code to value).hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } catch (e: Exception) {
                    // Any exception while building the intent falls back to a PendingIntent that
                    // only opens MainActivity as a notification entry, so a notification still
                    // gets a tap target.
                    android.util.Log.e("Anuntiare", "Error creant PendingIntent: ${e.message}", e)
                    val fallbackIntent = Intent(context, MainActivity::class.java).apply {
                        putExtra("EXTRA_NOTIFICATION", true)

                    }
                  // Request code 0 without FLAG_UPDATE_CURRENT means that if a matching
                  // PendingIntent already exists, Android returns that one unchanged.
                  PendingIntent.getActivity(context, 0, fallbackIntent, PendingIntent.FLAG_IMMUTABLE)
                }
            },
            handleNotificationClick = { context, code, value, title ->
                android.util.Log.d("Anuntiare", "Processant notificació: codi=$code")
                try {
                        // Unlike the PendingIntent path, the title from the tap is passed straight
                        // through. The intent's normal branches carry FLAG_ACTIVITY_NEW_TASK, so
                        // it can be started from a non-Activity context.
                        val intent = createNotificationIntent(context, code, value, title)
                        context.startActivity(intent)
                } catch (e: Exception) {
                    // Logging is wrapped again so that a failure while reporting the first error
                    // is sent to elog instead of escaping the callback.
                    try {
                        android.util.Log.e("Anuntiare", "Error processant notificació: ${e.message}", e)
                    } catch (e1: Exception) {
                        // Inside the lambda, javaClass refers to the enclosing ClubinApplication.
                        e1.elog(javaClass.simpleName ?: "Unknown")
                    }
                }
            }
        )


        // Completes asynchronously, so ClubinPreferences is read when the token arrives, not when
        // onCreate runs. A logged-in user sends name, surname and mail, while anyone else sends
        // three empty strings with the token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                Log.d("FirebaseMessaging", "Token: $token")
                if (ClubinPreferences.isLoggedIn) {
                    setDeviceToken(ClubinPreferences.user.name, ClubinPreferences.user.surname ,ClubinPreferences.user.mail, deviceToken = token)
                } else {
                    setDeviceToken("", "", "", deviceToken = token)
                }
            } else {
                Log.w("FirebaseMessaging", "Token retrieval failed", task.exception)
            }
        }

        // Initialize chat database
        SChatDatabase.initializeChatDatabase(this)
        // Static hand-off that ChatRoomActivity reads. This access is what triggers construction
        // of the lazy chatManager.
        ChatRoomActivity.chatManager = chatManager
        // Initialize URL image loaders
        initUrlImageLoaders(this)
        
        // Quasatia SDK Setup
        QuasatiaSDKFactory.getInstance().register(
            app,
            QUASATIA_GROUP_ID
        ) { result ->  Log.d("Quasatia", "Quasatia $result")}
    }

    /**
     * Shape expected in the JSON value of team notifications: id becomes the selected player id
     * and url the page to open.
     */
    data class RedirectNotificationModel(val id: Int, val url: String)

    /**
     * Branches are checked in order (PDF, webview, the three team codes, then default), and the
     * first match returns. For example, code teamdoc with value {"id":12,"url":u} yields
     * MainActivity with INITIAL_SELECTED_PLAYER_ID 12 and INITIAL_SELECTED_PLAYER_URL set to u
     * plus a change_language query parameter.
     */
    fun createNotificationIntent(context: Context?, code: String?, value: String?, title: String? = null): Intent {
        Log.d("Anuntiare", "Intent notificació - Codi: $code")
        Log.d("Anuntiare", "Intent notificació - Valor: $value")

        /**
         * A null value or title is put as a null extra; nothing is validated here.
         */
        if (code == PDF_NOTIFICATION_CODE) {
            Log.d("Anuntiare", "[PDF_NOTIFICATION_CODE]")
            return Intent(context, PdfActivity::class.java).apply {
                putExtra("PDF_URL", value)
                putExtra("PDF_TITLE", title)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        // Notificacions de webview
        if (code == WEB_VIEW_NOTIFICATION_CODE) {
            Log.d("Anuntiare", "[WEB_VIEW_NOTIFICATION_CODE]")
            return Intent(context, ClubinWebviewActivity::class.java).apply {
                // Config falls back to app when no context is given. The colours are always read
                // from the application's resources.
                putExtra("config", SWebViewFragment.Config(context ?: app).apply {
                    backRes = R.drawable.top_bar_back
                    statusbarColor = ContextCompat.getColor(this@ClubinApplication, R.color.background_basket)
                    txtColor = ContextCompat.getColor(this@ClubinApplication, R.color.primary_basket)
                    bgCol = ContextCompat.getColor(this@ClubinApplication, R.color.background_basket)

                })
                putExtra("webview_url", value)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        if (code == TEAM_DOC_NOTIFICATION_CODE ||
            code == TEAM_CHAT_PLAYER_NOTIFICATION_CODE ||
            code == TEAM_ALERT_NOTIFICATION_CODE) {
            Log.d("Anuntiare", "[TEAM RELATED CODE]")
            return Intent(context, MainActivity::class.java).apply {
                try {
                    // Si el value és un JSON, parsejar-lo i extreure les dades
                    val redirectNotificationModel = value?.fromJson<RedirectNotificationModel>()
                    val playerId = redirectNotificationModel?.id ?: -1
                    val urlTeam = redirectNotificationModel?.url ?: ""
                    // An empty url stays "". A non-empty one gets change_language appended, and if
                    // building the Uri throws, the result is "" rather than the raw url.
                    val newUrl = urlTeam.takeIf { it.isNotEmpty() }?.let { url ->
                        try {
                            Uri.parse(url).buildUpon()
                                .appendQueryParameter("change_language", app.getString(R.string.app_language))
                                .build()
                                .toString()
                        } catch (e: Exception) {
                            ""
                        }
                    } ?: ""
                    // These extras are set even when parsing produced the defaults of -1 and "".
                    putExtra("INITIAL_SELECTED_PLAYER_ID", playerId)
                    putExtra("INITIAL_SELECTED_PLAYER_URL", newUrl)
                    putExtra("EXTRA_NOTIFICATION", true)
                    // With CLEAR_TOP, an existing MainActivity in the task has the activities
                    // above it removed instead of being stacked again.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } catch (e: Exception) {
                    Log.e("Anuntiare", "Error processant value com a JSON: ${e.message}", e)
                    putExtra("EXTRA_NOTIFICATION", true)
                    // Si falla el parsing, simplement continuar amb el flux normal
                }
            }
        }

        /**
         * Reached for any code not matched above, including null or empty.
         */
        Log.d("Anuntiare", "[DEFAULT NOTIFICATION]")
        return Intent(context, MainActivity::class.java).apply {
            putExtra("EXTRA_NOTIFICATION", true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Every non-empty value goes into value, and one starting with http is also put in
            // INITIAL_SELECTED_PLAYER_URL. For example, a value of 42 sets only value.
            if (!value.isNullOrEmpty()) {
                if (value.startsWith("http")) {
                    putExtra("INITIAL_SELECTED_PLAYER_URL", value)
                }
                putExtra("value", value)
            }
            // code and title extras are added only when non-empty, so a reader must allow them to
            // be missing.
            if (!code.isNullOrEmpty()) {
                putExtra("code", code)
            }
            if (!title.isNullOrEmpty()) {
                putExtra("title", title)
            }
        }
    }


//----------------------------------------------------------------------------------------------------------------------
// Private functions
//----------------------------------------------------------------------------------------------------------------------

    private fun handleOpenUrl(notification: AnuntiareNotification, context: Context?): Intent {
        // Only adds a log line before delegating, so notification code, value and title map to the
        // same intents as a direct tap.
        Log.w("MainActivity", "Creating intent for Code[${notification.code}], Value[${notification.value}]")
        return createNotificationIntent(context, notification.code, notification.value, notification.title)
    }

    /**
     * Starts the activity itself instead of returning an intent, and adds no
     * FLAG_ACTIVITY_NEW_TASK, so the context must be able to start activities on its own. It
     * returns true for every recognised code, even when context is null and nothing starts, and
     * false for all other codes.
     */
    private fun handleListOpenUrl(
        notification: AnuntiareNotification,
        context: Context?
    ): Boolean {
        Log.d(
            "Notificació",
            "${notification.code} ${notification.value}"
        )
        return when (notification.code) {
            WEB_VIEW_NOTIFICATION_CODE -> {
                context?.startActivity(Intent(context, ClubinWebviewActivity::class.java).apply {
                    // Only evaluated when context is non-null, because the whole Intent is built
                    // inside the safe call.
                    putExtra("config", SWebViewFragment.Config(context ?: app).apply {
                        backRes = R.drawable.top_bar_back
                        statusbarColor = ContextCompat.getColor(this@ClubinApplication, R.color.background_basket)
                        txtColor = ContextCompat.getColor(this@ClubinApplication, R.color.primary_basket)
                        bgCol = ContextCompat.getColor(this@ClubinApplication, R.color.background_basket)

                    })
                    putExtra("webview_url", notification.value)
                })
                true
            }
            PDF_NOTIFICATION_CODE -> {
                context?.startActivity(Intent(context, PdfActivity::class.java).apply {
                    putExtra("PDF_URL", notification.value)
                    putExtra("PDF_TITLE", notification.title)
                })
                true
            }
            TEAM_DOC_NOTIFICATION_CODE,
            TEAM_CHAT_PLAYER_NOTIFICATION_CODE,
            TEAM_ALERT_NOTIFICATION_CODE-> {
                // Here the team codes open WebViewActivity with only the url extra; the player id
                // from the JSON is not passed on.
                context?.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    // A null or empty value skips parsing, giving an empty urlTeam and therefore
                    // an empty newUrl.
                    val redirectNotificationModel = if (!TextUtils.isEmpty(notification.value)) notification.value?.fromJson<RedirectNotificationModel>() else null
                    val urlTeam = if (redirectNotificationModel != null) redirectNotificationModel.url ?: "" else ""
                    val newUrl = if (urlTeam != null && urlTeam.isNotEmpty()) {
                        try {
                            val uri = Uri.parse(urlTeam)
                            val updatedUri = uri.buildUpon()
                                .appendQueryParameter("change_language", app.getString(R.string.app_language))
                                .build()
                            updatedUri.toString()
                        } catch (e: Exception) {
                            ""
                        }
                    } else ""
                    // As in createNotificationIntent, a url that fails Uri building is sent as "".
                    putExtra("INITIAL_SELECTED_PLAYER_URL", newUrl)
                })
                true
            }
            else -> false
        }
    }

}
