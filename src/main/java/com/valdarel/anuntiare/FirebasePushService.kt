package com.valdarel.anuntiare

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * FirebasePushService.kt
 * 
 * Servei principal que gestiona els missatges push rebuts des de Firebase Cloud Messaging (FCM).
 * Aquesta classe és el punt d'entrada principal per a totes les notificacions push.
 */
internal open class FirebasePushService : FirebaseMessagingService() {
    
    /** Identificador únic per les notificacions */
    // Starts from the time, since each push may come to a new instance of the service
    private var notificationId = System.currentTimeMillis().toInt()

    /**
     * Mètode cridat quan es rep un missatge push des de FCM.
     * Processa les dades del missatge i crea la notificació corresponent.
     * 
     * @param message Objecte RemoteMessage que conté les dades del missatge
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.w("Anuntiare", "OnMessageReceived: $message")

        // Obtenim les dades del missatge i les convertim a un format mutable
        val dataMap = mutableMapOf<String, String>()
        
        // Si el missatge conté dades, les processem
        if (message.data.isNotEmpty()) {
            message.data.forEach { (key, value) ->
                dataMap[key] = value
            }
        } else {
            Log.d("Anuntiare", "No hi ha dades al payload")
        }
        
        // Si tenim notificació a l'objecte notification, extraiem el títol i missatge
        message.notification?.let { notification ->
            // Afegim el títol de la notificació si no existeix a les dades
            if (!dataMap.containsKey("title")) {
                // Fields in the data payload win over the notification block, so a sender can
                // override the displayed title and body.
                notification.title?.let { dataMap["title"] = it }
            }
            
            // Afegim el cos de la notificació si no existeix a les dades
            if (!dataMap.containsKey("message")) {
                notification.body?.let { dataMap["message"] = it }
            }
        }
        
        // Construïm un nou RemoteMessage amb les dades extretes
        val newMessage = RemoteMessage.Builder("anuntiare")
            .setData(dataMap)
            .build()
        
        // Errors are logged and swallowed so a malformed push never crashes the messaging service.
        try {
            // Creem la notificació amb les dades processades
            createNotification(this, newMessage)
        } catch (e: Exception) {
            Log.e("Anuntiare", "Error al cridar createNotification: ${e.message}", e)
        }
    }

    /**
     * Mètode cridat automàticament per Firebase quan s'obté o actualitza 
     * el token d'aquest dispositiu per rebre notificacions push.
     * 
     * @param token Nou token de FCM
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Guardem el nou token en preferències per utilitzar-lo més endavant
        AnuntiarePreferences.fcmToken = token
    }

    /**
     * Crea i mostra una notificació en el sistema del dispositiu.
     * Configura tots els elements visuals i interactius de la notificació.
     * 
     * @param context Context de l'aplicació
     * @param message Missatge remot de Firebase amb les dades de la notificació
     */
    private fun createNotification(context: Context, message: RemoteMessage) {
        try {
            // Comprovem si les notificacions push estan habilitades
            if (!Anuntiare.pushEnabled()) {
                Log.d("Anuntiare", "Notificacions desactivades, sortint sense crear notificació")
                return
            }
            
            // Inicialitzem el helper per gestionar la notificació
            val notificationHelper = NotificationHelper(context)
            
            // Extraiem els valors necessaris de les dades del missatge
            val code = message.data.getOrDefault(NotificationHelper.EXTRA_CODE, message.data.getOrDefault("strCode", ""))
            // Lookup order is EXTRA_VALUE, then "strValue", then "url"; EXTRA_VALUE is itself
            // "strValue", so the middle fallback never changes the result.
            val value = message.data.getOrDefault(NotificationHelper.EXTRA_VALUE, message.data.getOrDefault("strValue", message.data.getOrDefault("url", "")))
            // Without a "title" entry the app name is used, so the notification always has a
            // title.
            val title = message.data.getOrDefault("title", Anuntiare.appName)
            val bigText = message.data.getOrDefault("message", message.data.getOrDefault("body", ""))
            // "attachment-url" takes priority over "image"; with neither, no expanded poster view
            // is built.
            val attachmentUrl = message.data["attachment-url"] ?: message.data["image"] ?: ""
            
            // Registrem informació sobre la notificació rebuda
            Log.d("Anuntiare", "Notificació rebuda - Codi: $code, Títol: $title")
            Log.d("Anuntiare", "Dades completes de la notificació:")
            message.data.forEach { (key, value) ->
                Log.d("Anuntiare", "  $key: $value")
            }
            
            // Comprovem si és una notificació silenciosa (no ha de mostrar-se visualment)
            if (Anuntiare.isSilentNotification(context, code, value)) {
                Log.d("Anuntiare", "Processant notificació silenciosa")
                // Executem el callback de clic si existeix, però no mostrem la notificació
                Anuntiare.handleNotificationClick?.invoke(context, code, value, title)
                return
            }
            
            // Obtenim el PendingIntent que s'executarà quan es toqui la notificació
            val pendingIntent = getContentIntent(context, code, value)


            // Creem la notificació amb configuració específica segons la versió d'Android
            val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Per a Android 8 o superior, especifiquem un ID de canal
                NotificationCompat.Builder(context, NotificationHelper.NOTIFICATION_CHANNEL_DEFAULT)
            } else {
                // Per a versions anteriors, utilitzem el constructor bàsic
                NotificationCompat.Builder(context)
            }

            // Configurem els elements principals de la notificació
            notificationBuilder
                .setContentIntent(pendingIntent)
                .setSmallIcon(Anuntiare.getSmallNotificationIcon())
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        Anuntiare.getLargeNotificationIcon()
                    )
                )
                .setTicker(bigText)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(bigText)
                .setVibrate(longArrayOf(100, 500)) // Patró de vibració: espera, vibra

            // Si hi ha una imatge adjunta, la configurem per mostrar-la en la notificació expandida
            if (!TextUtils.isEmpty(attachmentUrl)) {
                // Creem una vista personalitzada per mostrar la imatge
                val contentView = RemoteViews(packageName, R.layout.notification_poster)
                
                try {
                    // Intentem carregar la imatge utilitzant Glide
                    val bitmap = Glide.with(applicationContext)
                        .asBitmap()
                        .load(attachmentUrl)
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                        
                    // Establim la imatge carregada a la vista
                    contentView.setImageViewBitmap(R.id.image, bitmap)
                } catch (e: Exception) {
                    Log.e("Anuntiare", "Error carregant imatge: ${e.localizedMessage}", e)
                }
                
                // The logo is set in its own try so a missing resource does not drop the
                // downloaded image or the text.
                try {
                    // Afegim el logo de la app a la notificació
                    contentView.setImageViewResource(R.id.logo_notificacio, Anuntiare.getLogoBigNotification())
                } catch (e: Exception) {
                    Log.e("Anuntiare", "Error afegint logo: ${e.localizedMessage}", e)
                }
                
                // Establim el text de la notificació
                contentView.setTextViewText(R.id.content, bigText)
                
                // Establim la vista personalitzada com a contingut expandit de la notificació
                notificationBuilder.setCustomBigContentView(contentView)
            }
            
            // Configurem el so per defecte del sistema
            try {
                // A null URI is passed through as is, leaving sound to the channel or system
                // default.
                val alarmSound: Uri? = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
                notificationBuilder.setSound(alarmSound)
            } catch (e: Exception) {
                Log.e("Anuntiare", "Error configurant so: ${e.localizedMessage}", e)
            }
            
            // Configurem l'estil expandit per mostrar més text
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(bigText))

            // Incrementem l'ID i mostrem la notificació
            notificationHelper.notify(++notificationId, notificationBuilder)
            
        } catch (e: Exception) {
            // Capturem i registrem qualsevol error durant la creació de la notificació
            Log.e("Anuntiare", "Error creant notificació: ${e.localizedMessage}", e)
        }
    }

    /**
     * Crea el PendingIntent que s'executarà quan l'usuari toqui la notificació
     * Utilitza el callback personalitzat de createNotificationPendingIntent si s'ha definit
     * 
     * @param context Context de l'aplicació
     * @param code Codi associat a la notificació
     * @param value Valor associat a la notificació
     * @return PendingIntent que s'executarà quan es toqui la notificació
     */
     private fun getContentIntent(context: Context, code: String, value: String): PendingIntent {
         try {
             // Comprovem si el usuari ha definit un callback personalitzat per crear PendingIntent
             if (Anuntiare.createNotificationPendingIntent != null) {
                 Log.d("Anuntiare", "Utilitzant PendingIntent personalitzat per codi: $code")
                 
                  // Executem el callback de l'app per obtenir el PendingIntent personalitzat
                  val customPendingIntent = Anuntiare.createNotificationPendingIntent?.invoke(context, code, value)
                  
                  // A null from the app's callback falls through to the default notification list
                  // intent.
                  if (customPendingIntent != null) {
                      return customPendingIntent
                  } else {
                      Log.w("Anuntiare", "El callback va retornar null, utilitzant PendingIntent per defecte")
                  }
              }
              
              // Per defecte, utilitzem l'Intent de la llista de notificacions
              val intent = Anuntiare.getNotificationListIntent(context)
              
              // Creem un PendingIntent que substitueix l'anterior si ja existeix
              return PendingIntent.getActivity(
                  context, 0, intent,
                  PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
              )
         } catch (e: Exception) {
             Log.e("Anuntiare", "Error creant PendingIntent: ${e.message}", e)
             // Si es produeix un error, obrim la classe del context actual com a última opció
             val intent = Intent(context, context.javaClass)
             // Afegim informació sobre la notificació per processar-la posteriorment
             intent.putExtra("EXTRA_NOTIFICATION", true)
             // The fallback only marks the intent with EXTRA_NOTIFICATION; no code or value is
             // passed.
             return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
         }
     }
}
