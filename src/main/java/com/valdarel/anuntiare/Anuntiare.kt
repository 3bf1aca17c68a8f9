package com.valdarel.anuntiare

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.valdarel.anuntiare.ui.theme.AnuntiareBaseTheme
import com.alletia.skotlinextensions.elog
import java.util.Locale

class Anuntiare private constructor() {
    companion object {
        /**
         * Defaults to the device locale's language code until setup or setCustomLanguageProvider
         * replaces it. It is evaluated on each call, so it follows locale changes.
         */
        var getLanguage: () -> String = { Locale.getDefault().language }
        var currentAppVersion: String = "1.0.0"
        /**
         * Before setup this holds "Notificaciones"; setup replaces it, with "default" when no name
         * is given.
         */
        private var defaultNotificationChannel : String = "Notificaciones"
        var appName: String = "Valdarel"

        // Silent
        private var isSilentNotificationAction: (Context, String, String) -> Boolean = {_, _, _ -> false }

        // *
        // * Iniciar la configuración de Anuntiare
        // * @param projectName Nombre del proyecto para la api
        // * @param appName Nombre de la aplicación
        // * @param getApplicationContext Función para obtener el contexto de la aplicación
        // * @param getLanguage Función para obtener el idioma actual de la aplicación
        // * @param currentAppVersion Versión actual de la aplicación
        // * @param customTheme Función para definir un tema personalizado
        // * @param on401Reaction Función a ejecutar cuando se recibe un error 401
        // * @param defaultNotificationChannel Nombre del canal de notificación por defecto
        // * @param isPushEnabled Habilita o deshabilita las notificaciones push
        // * @param openWebviewAction Función para abrir una URL en un navegador comun
        // * @param openPdfUrlAction Función para abrir una URL en un visor de PDF
        // * @param openNotificationList Función para abrir la lista de notificaciones
        // * @param isSilentNotificationAction Función silenciar notificaciones
        // * @param openNotificationListIntent Función que devuelve intent para abrir la lista de notificaciones dentro de la app
        // * @param smallNotificationIconResource Icono png pequeño para mostrar en la barra de notificaciones
        // * @param largeNotificationIconResource Icono png grande para mostrar en la barra de notificaciones
        // * @param createNotificationPendingIntent Función para crear un PendingIntent para la notificación
        // * @param handleNotificationClick Función para manejar clics en notificaciones
        @JvmStatic
        @JvmOverloads
        fun setup(
            projectName: String,
            appName: String,
            getApplicationContext: () -> Context,
            getLanguage: () -> String,
            currentAppVersion: String,
            customTheme: (@Composable (Boolean, Boolean, @Composable () -> Unit) -> Unit)? = null,
            on401Reaction: () -> Unit = {},
            defaultNotificationChannel: String = "default",
            isPushEnabled: Boolean = true,
            openWebviewAction: ((Context, url:String) -> Unit)? = null,
            openPdfUrlAction: ((Context, url:String) -> Unit)? = null,
            openNotificationList: ((context: Context) -> Unit)? = null,
            isSilentNotificationAction: ((context: Context, code: String, text:String) -> Boolean)? = null,
            openNotificationListIntent: ((context: Context) -> Intent)? = null,
            smallNotificationIconResource: Int = R.drawable.ic_notification,
            largeNotificationIconResource: Int = R.drawable.ic_notification,
            logoBigNotificationResource: Int = R.drawable.ic_notification,
            createNotificationPendingIntent: ((Context, String, String) -> android.app.PendingIntent)? = null,
            handleNotificationClick: ((Context, String, String, String) -> Unit)? = null
        )
        {
            // Settings are stored in a fixed order, but every optional callback left null keeps
            // whatever a previous setup or setter call stored. Calling setup again does not clear
            // them.
            Anuntiare.setProjectName(projectName)
            Anuntiare.appName = appName
            provideApplicationContext(getApplicationContext)
            Anuntiare.setCustomLanguageProvider(getLanguage)
            Anuntiare.setAppVersion(currentAppVersion)
            // A null theme keeps the current theme, so AnuntiareBaseTheme stays in use unless a
            // custom one was set earlier.
            if (customTheme != null) {
                Anuntiare.setCustomTheme(customTheme)
            }
            // Unlike the optional callbacks, the 401 reaction is always replaced; its default is a
            // no-op.
            Anuntiare.setOn401Reaction(on401Reaction)

            // Configurar canal de notificación por defecto
            Anuntiare.setDefaultNotificationChannelName(defaultNotificationChannel)

            // Configurar push notifications
            Anuntiare.setPushEnabled(isPushEnabled)

            // Configurar función para abrir webview
            if (openWebviewAction != null) {
                Anuntiare.setOpenWebviewAction(openWebviewAction)
            }

            // Configurar función para abrir PDF
            if (openPdfUrlAction != null) {
                Anuntiare.setOpenPdfUrl(openPdfUrlAction)
            }

            // Configurar función abrir lista de notificaciones
            if (openNotificationList != null) {
                Anuntiare.setOpenNotificationList(openNotificationList)
            }

            // Left null, the stored predicate stays; its initial value treats no notification as
            // silent.
            if (isSilentNotificationAction != null) {
                Anuntiare.setSilentNotificationAction(isSilentNotificationAction)
            }

            // Left null, the default Intent for NotificationListActivity stays in place.
            if (openNotificationListIntent != null) {
                Anuntiare.setOpenNotificationListIntent(openNotificationListIntent)
            }

            // Configurar icono de notificación
            Anuntiare.setSmallNotificationIconResource(smallNotificationIconResource)
            Anuntiare.setLargeNotificationIconResource(largeNotificationIconResource)

            // The logo resource is stored even though no comment above documents it; its default
            // is also ic_notification.
            Anuntiare.setLogoBitNotificationResource(logoBigNotificationResource)

            // Configurar función para crear PendingIntent para notificaciones
            if (createNotificationPendingIntent != null) {
                Anuntiare.setCreateNotificationPendingIntent(createNotificationPendingIntent)
            }

            // Configurar función para manejar clics en notificaciones
            if (handleNotificationClick != null) {
                Anuntiare.setHandleNotificationClick(handleNotificationClick)
            }

            // Obtener y guardar el token de FCM automáticamente
            try {
                // The token request is asynchronous, so setup returns before the token is stored.
                // The outer try covers getInstance throwing when Firebase is not initialised, so
                // setup itself never fails on this step.
                com.google.firebase.messaging.FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    try {
                        // On failure nothing is saved and any token stored earlier stays as it
                        // was.
                        if (!task.isSuccessful) {
                            Log.w("Anuntiare", "Error obtenint el token FCM: ${task.exception?.message}")
                            return@addOnCompleteListener
                        }

                        // Token del registro de dispositivo
                        val token = task.result
                        Log.i("Anuntiare", "FCM token: $token")

                        // Guardar token
                        AnuntiarePreferences.fcmToken = token.orEmpty()
                    } catch (e: Exception) {
                        // Exceptions thrown inside the listener are logged with elog rather than
                        // propagated.
                        e.elog(this::class.java.simpleName ?: "Unknown")
                    }
                }
            } catch (e: Exception) {
                e.elog(this::class.java.simpleName ?: "Unknown")
            }
        }


        //Tema con Material u custom si está definido
        private var customTheme: (@Composable (Boolean, Boolean, @Composable () -> Unit) -> Unit)? = null

        fun setCustomTheme(customTheme: (@Composable (Boolean, Boolean, @Composable () -> Unit) -> Unit)) {
            Anuntiare.customTheme = customTheme
        }


        @Composable
        fun AnuntiareTheme(
            darkTheme: Boolean = isSystemInDarkTheme(),
            dynamicColor: Boolean = true,
            content: @Composable () -> Unit
        ) {
            // The custom theme gets darkTheme, dynamicColor and content in the same order as
            // AnuntiareBaseTheme, so it is responsible for calling content itself.
            if (customTheme != null) {
                customTheme?.invoke(darkTheme, dynamicColor, content)
            } else {
                AnuntiareBaseTheme(darkTheme, dynamicColor, content)
            }
        }
        ////////////////////////////////////////////////////////////////////////////////////////

        //Nombre para el proyecto en la api
        private var placeholder = "valdarel"

        fun setProjectName(name: String) {
            placeholder = name
        }

        /** System property that, when set, replaces the platform's base URL (e.g. a local server). */
        const val BASE_URL_PROPERTY = "anuntiare.baseUrl"

        val baseUrl: String
            get() = (System.getProperty(BASE_URL_PROPERTY) ?: baseUrlPlaceholder).replace("{placeholder}", placeholder)

        //Contexto de la aplicacion
        private var getApplicationContext: (() -> Context)? = null
        fun provideApplicationContext(getApplicationContext: () -> Context) {
            Anuntiare.getApplicationContext = getApplicationContext
        }
        fun getAnuntiareContext(): Context {
            // Throws until provideApplicationContext has run (setup does this), so calling it
            // before setup fails rather than returning null.
            return getApplicationContext?.invoke() ?: throw IllegalArgumentException("Required value was null.")
        }
        //////////////////////////////////////////////////////////////////////////////////////

        // Idioma provader si existe o idioma del dispositivo
        fun setCustomLanguageProvider(getLanguage: () -> String) {
            Anuntiare.getLanguage = getLanguage
        }

        // Versión de la aplicación
        fun setAppVersion(appVersion: String) {
            currentAppVersion = appVersion
        }

        // Acción a ejecutar cuando se recibe un error 401
        private var on401Reaction: (() -> Unit)? = null
        fun setOn401Reaction(on401Reaction: () -> Unit) {
            Anuntiare.on401Reaction = on401Reaction
        }

        /**
         * Does nothing when no reaction is set. setup always sets one, whose default is a no-op.
         */
        fun on401() {
            on401Reaction?.invoke()
        }



        // Configurar el nombre del canal de notificación por defecto
        fun setDefaultNotificationChannelName(defaultNotificationChannel: String) {
            Anuntiare.defaultNotificationChannel = defaultNotificationChannel
        }

        // Obtener el título del canal de notificación por defecto
        fun getDefaultNotificationChannelTitle(): String {
            return defaultNotificationChannel
        }

        // Flag para habilitar/deshabilitar las notificaciones push
        private var isPushEnabled: Boolean = true
        /**
         * Only stores the flag; setting it does not itself register or unregister anything.
         */
        fun setPushEnabled(enabled: Boolean) {
            isPushEnabled = enabled
        }

        fun pushEnabled(): Boolean {
            return isPushEnabled
        }

        // Función para abrir una URL en un visor de navegador común
        private var openWebviewAction: ((Context, String) -> Unit)? = null

        fun setOpenWebviewAction(openWebviewAction: (context: Context, url: String) -> Unit) {
            Anuntiare.openWebviewAction = openWebviewAction
        }

        fun openWebview(context: Context, url: String) {
            openWebviewAction?.invoke(context, url)
        }

        // Función para abrir una URL en un visor de PDF
        private var openPdfUrlAction: ((Context, url: String) -> Unit)? = null

        fun setOpenPdfUrl(openPdfUrl: (context: Context, url: String) -> Unit) {
            openPdfUrlAction = openPdfUrl
        }

        fun openPdf(context:Context, url: String) {
            // A PDF opens through the webview action when no PDF action is set; when neither is
            // set, the call does nothing.
            val flow = if (openPdfUrlAction != null) {
                openPdfUrlAction
            } else {
                openWebviewAction
            }
            flow?.invoke(context, url)
        }


        // Función para abrir la lista de notificaciones
        private var openNotificationListAction: ((Context) -> Unit)? = null

        fun setOpenNotificationList(openNotificationList: (context: Context) -> Unit) {
            openNotificationListAction = openNotificationList
        }

        fun openNotificationList(context:Context) {

            // Without a custom action, the built-in list screen is started. FLAG_ACTIVITY_NEW_TASK
            // is needed because the context passed in may not be an Activity, for example the
            // application context.
            if (openNotificationListAction != null) {
                openNotificationListAction?.invoke(context)
            }else {
                val intent = Intent(context, NotificationListActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent, null)
            }
        }

        fun setSilentNotificationAction(isSilentNotificationAction: (Context, String, String) -> Boolean) {
            Anuntiare.isSilentNotificationAction = isSilentNotificationAction
        }

        /**
         * Returns false for every notification unless a predicate has been set.
         */
        fun isSilentNotification(context:Context, code: String, value: String): Boolean {
            return isSilentNotificationAction(context, code, value)
        }

        //Dar la opcion de modificar el Intent para abrir la lista de notificaciones
        private var openNotificationListIntent: (context: Context) -> Intent = { context ->
            Intent(context, NotificationListActivity::class.java)
        }
        fun setOpenNotificationListIntent(openNotificationListIntent: (context: Context) -> Intent) {
            Anuntiare.openNotificationListIntent = openNotificationListIntent
        }
        /**
         * Built on each call from the current factory, so each caller gets the Intent from
         * whichever factory was set last.
         */
        fun getNotificationListIntent(context:Context): Intent {
            return openNotificationListIntent(context)
        }

        //Definir los iconos
        private var smallNotificationIconResource: Int = R.drawable.ic_notification

        private var largeNotificationIconResource: Int = R.drawable.ic_notification

        private var logoBigNotificationResource: Int = R.drawable.ic_notification

        fun setSmallNotificationIconResource(smallNotificationIconResource: Int) {
            Anuntiare.smallNotificationIconResource = smallNotificationIconResource
        }
        fun setLargeNotificationIconResource(largeNotificationIconResource: Int) {
            Anuntiare.largeNotificationIconResource = largeNotificationIconResource
        }

        fun setLogoBitNotificationResource(logoBitNotificationResource: Int) {
            logoBigNotificationResource = logoBitNotificationResource
        }

        fun getSmallNotificationIcon(): Int {
            return smallNotificationIconResource
        }

        fun getLargeNotificationIcon(): Int {
            return largeNotificationIconResource
        }

        fun getLogoBigNotification(): Int {
            return logoBigNotificationResource
        }


        //Funcion que cuando se hace click en una notificacion saber que ha hecho clic en ella
        var createNotificationPendingIntent: ((Context, String, String) -> android.app.PendingIntent)? = null
            private set

        fun setCreateNotificationPendingIntent(handleNotificationCode: (Context, String, String) -> PendingIntent) {
            createNotificationPendingIntent = handleNotificationCode
        }

        /**
         * The four strings are passed as context, messageCode, messageText and action, in that
         * order, matching the setter's labels.
         */
        var handleNotificationClick: ((Context, String, String, String) -> Unit)? = null
            private set

        fun setHandleNotificationClick(handleNotificationClick: (context: Context, messageCode: String, messageText: String, action: String) -> Unit) {
            Anuntiare.handleNotificationClick = handleNotificationClick
        }


        /**
         * "{placeholder}" is the literal token that baseUrl replaces with the project name.
         */
        private const val baseUrlPlaceholder = "https://{placeholder}.anuntiare.com/api/v1/"


    }
}
