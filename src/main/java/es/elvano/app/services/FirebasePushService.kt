/*
 * Turns incoming push messages into system notifications that open MainWebViewActivity, and keeps
 * the device's push token registered. onMessageReceived builds a NotificationModel from the
 * notification block and the data "url" entry, lets a JSON "payload" data entry replace title, url
 * and message, and hands the result to showNotification. showNotification puts the model in the
 * launch intent, creates the channel on Android O and later, and posts the notification under an
 * id taken from the clock. onNewToken always stores the token locally, and sends it to the backend
 * only when UserSession holds a signed-in user.
 */
package es.elvano.app.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import android.app.NotificationChannel
import com.google.gson.Gson

import es.elvano.app.R
import es.elvano.app.domain.models.notifications.NotificationModel
import es.elvano.app.ui.mainwebview.MainWebViewActivity

import app.logging.Logger
import app.network.NetworkClient
import auth.AuthRepository
import es.elvano.app.core.util.AppUtils
import es.elvano.app.data.repository.remote.entities.RegisterFcmTokenRequest
import io.reactivex.rxjava3.schedulers.Schedulers
import app.viewmodel.UserSession

class FirebasePushService : FirebaseMessagingService() {

    /**
     * Método que crea una notificación
     */
    fun showNotification(
        notificationModel: NotificationModel
    ) {
        Log.i(Logger.TAG, "l> Vamos a crear una notificacion con título: ${notificationModel.title}, mensaje: ${notificationModel.message} y url: ${notificationModel.url}")

        // NEW_TASK is needed to start an activity from a service's pending intent, and SINGLE_TOP
        // makes an instance already on top receive the intent instead of a new one being created;
        // the model rides along under "intent_key_notification_data".
        val intent = Intent(this, MainWebViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("intent_key_notification_data", notificationModel)

        // FLAG_IMMUTABLE only exists from API 23, so older versions get ONE_SHOT alone, which lets
        // the pending intent be sent a single time.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }

        // Each notification gets its own request code, so a pending one keeps its own URL.
        val pendingIntent = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), intent, pendingIntentFlags)

        // The same channel id feeds both the builder and the channel created below, so the
        // notification lands in the channel this method registers.
        val idChannelNotification = getString(R.string.fcm_default_channel)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder =
            NotificationCompat.Builder(this, idChannelNotification)

            .setContentTitle(notificationModel.title)
            .setContentText(notificationModel.message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)

        // The trailing "color =" is Kotlin property syntax for setColor on the builder returned by
        // setSmallIcon.
        notificationBuilder.setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_fcc_notification_white)
            .color = ContextCompat.getColor(this, R.color.blue_business_dark)

        val notificationManager: NotificationManager
        // Channels only exist from Android O; creating one whose id already exists on every
        // message doesn't reset the importance the user has chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Crea el canal de notificación
            val channel = NotificationChannel(idChannelNotification, getString(R.string.fcm_default_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        } else {
            notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }

        // Para permitir una notificación diferente cada vez
        val notificationId = System.currentTimeMillis().toInt()
        Log.d( "NotificationID", notificationId.toString() )
        // toInt keeps only the low 32 bits of the millisecond clock; the id only needs to differ
        // from those of notifications still on screen.
        notificationManager.notify(notificationId, notificationBuilder.build())

        Logger.log("notification shown", notificationId)
    }

    /**
     * Cuando se recibe un mensaje
     *
     * @param remoteMessage
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.log("message received from", remoteMessage.from)

        // The model starts with its default fields; a data-only message without "payload" still
        // reaches showNotification with them.
        val notificationModel = NotificationModel()
        try {
            // Check if message contains a notification payload.
            if (remoteMessage.notification != null) {

                // When the notification block is present but lacks a title or body, the field
                // becomes an empty string rather than null.
                notificationModel.title = remoteMessage.notification?.title ?: ""
                notificationModel.message = remoteMessage.notification?.body ?: ""

                // The url is only read inside the notification branch, so a data-only message gets
                // its url solely from "payload".
                if (remoteMessage.data["url"] != null) {
                    notificationModel.url = remoteMessage.data["url"] ?: ""
                }
            }

            //También se añade que el envío en JSON puede tener la cabecera data y la información de
            // los datos a mostrar en el mensaje.
            if (remoteMessage.data["payload"] != null) {
                // Malformed JSON throws here and lands in the catch below, so no notification is
                // shown; a valid payload overrides all three fields set above.
                val nModelByPayload = Gson().fromJson(remoteMessage.data["payload"], NotificationModel::class.java)
                notificationModel.title = nModelByPayload.title
                notificationModel.url = nModelByPayload.url
                notificationModel.message = nModelByPayload.message
            }
            showNotification(notificationModel)
        } catch (e: Exception) {
            // Se ignoran los errores al construir la notificación
        }
    }

    override fun onNewToken(token: String) {
        Logger.log("new FCM token")
        // Stored under "fcmToken" whether or not anyone is signed in, so it can be registered
        // later.
        AppUtils.saveString(this, "fcmToken", token)
        // With a signed-in user the new token replaces the registered one at once; otherwise the
        // main screen registers it after the next sign-in.
        val username = UserSession.get().userInfo?.sub ?: return
        Logger.log("registering it for", username)
        // Reuses the data source of the shared AuthRepository when one exists, otherwise builds a
        // client from the application context.
        val client = AuthRepository.instance?.dataSource ?: NetworkClient(applicationContext)
        // With subscribeOn(io) and no observeOn, the call and both callbacks run off the main
        // thread; a failure is only logged, with no retry.
        client.api.registerFcmToken(NetworkClient.clientId, NetworkClient.clientSecret, RegisterFcmTokenRequest(token, username, "Android", "PRO"))
            .subscribeOn(Schedulers.io())
            .subscribe({ Logger.log("FCM token registered") }, { Logger.error("FCM token not registered", it) })
    }
}
