/*
 * Receives Firebase Cloud Messaging pushes and turns them into notifications on one
 * high-importance channel. Each notification opens a fixed deep link inside this app. A non-empty
 * data payload goes through handleDataMessage, which can parse a JSON "response" for a
 * video-creation status and record completed video URLs in the local history database. onCreate
 * has to run before any message arrives, because it creates both the channel and the dbHelper that
 * the save path uses. New tokens are kept in the "fcm_token" preferences, which getStoredToken
 * reads back.
 */
package com.galsavel.chatai

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galsavel.chatai.db.MyDBHelper
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "FCMService"
        private const val CHANNEL_ID = "Chatdi_channel"
        private const val CHANNEL_NAME = "Chat AI Notifications"
        private const val CHANNEL_DESCRIPTION = "Notifications from Chat AI app"
        /**
         * A fixed id means each notify call replaces the notification already shown instead of
         * adding another.
         */
        private const val NOTIFICATION_ID = 1001
    }

    /**
     * Assigned in onCreate and used only by saveNotificationToDatabase.
     */
    private lateinit var dbHelper: MyDBHelper

    override fun onCreate() {
        super.onCreate()
        // On API 26+ a notification posted to a channel id that was never created is not shown, so
        // this runs before any message is handled.
        createNotificationChannel()

        dbHelper = MyDBHelper(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val from = remoteMessage.from
        // handleDataMessage posts its own notification, so a data-only message still produces one.
        remoteMessage.data.takeIf { it.isNotEmpty() }?.let { data ->
            remoteMessage.data.toString()
            handleDataMessage(remoteMessage.data)
        }

        // When a message carries both payloads, showNotification runs a second time here, and the
        // shared NOTIFICATION_ID makes this one replace the data-driven one.
        val notification = remoteMessage.notification
        notification?.let {
            val title = it.title ?: "Chatdi"
            val body = it.body ?: "You have a new message"
            showNotification(title, body, remoteMessage.data)
        }
    }

    /**
     * Called with each new registration token; the token is stored after the server call returns.
     */
    override fun onNewToken(token: String) {
        sendTokenToServer(token)

        storeTokenLocally(token)
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26; below that, the builder's PRIORITY_HIGH governs how the
        // notification is presented.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = CHANNEL_DESCRIPTION
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                // The pattern reads: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
                vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            }

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(title: String, body: String, data: Map<String, String> = emptyMap()) {
        try {
            val deepLinkUrl = createDeepLink(data)
            val intent = Intent(Intent.ACTION_VIEW, deepLinkUrl.toUri()).apply {
                // CLEAR_TASK together with NEW_TASK clears any existing task, so the matching
                // activity starts as its new root.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("from_notification", true)
                putExtra("skip_splash", true)
                // Restricting the package means only this app's activities can resolve the deep
                // link.
                setPackage(packageName)
            }

            // With request code 0 and FLAG_ONE_SHOT the pending intent can be sent once;
            // FLAG_IMMUTABLE satisfies the mutability flag that API 31+ requires.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(AppResources.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // On API 33+, without the POST_NOTIFICATIONS runtime grant the method returns and
            // nothing is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }

            notificationManager.notify(NOTIFICATION_ID, notification.build())

        } catch (e: Exception) {
        }
    }

    private fun createDeepLink(data: Map<String, String>): String {
        val baseUrl = "chatai://chat"
        val topic = "Art Studio"
        return "$baseUrl/date/$topic"
    }

    /**
     * Reads the keys "title", "body" and optionally "response", a JSON string. A malformed
     * response, or a "result" without "videoStatus", leaves the "body" text in place.
     */
    private fun handleDataMessage(data: Map<String, String>) {
        val title = data["title"] ?: "Chatdi"

        val response = data["response"]
        var body = data["body"] ?: "You have a new message"
        if (response != null) {
            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.has("result")) {
                    val result = jsonObject.getJSONObject("result")
                    val videoStatus = result.getString("videoStatus")
                    // For example, {"result":{"videoStatus":"processing"}} yields "Video creation
                    // status: processing" and nothing is saved.
                    body = "Video creation status: $videoStatus"
                    // saveNotificationToDatabase filters further, so reaching it does not
                    // guarantee a row is written.
                    if (result.has("resultFile")) {
                        val videoUrl = result.getString("resultFile")
                        saveNotificationToDatabase(videoStatus, videoUrl)
                    }
                }
            } catch (e: JSONException) {
            }
        }
        // Reached on every path, including a JSON parse failure, so each data message posts one
        // notification.
        showNotification(title, body, data)
    }



    private fun saveNotificationToDatabase(videoStatus: String, videoUrl: String) {
        try {
            // Only a "completed" status with a non-empty URL is recorded; "processing" with a URL
            // is skipped.
            if (videoStatus == "completed" && videoUrl.isNotEmpty()) {
                // Deduplicates by URL, so repeated pushes about the same video add one history row
                // at most.
                if (dbHelper.hasHistoryWithMessage(videoUrl)) {
                    return
                }

                dbHelper.addHistory(
                    "ChatAi",
                    videoUrl,
                    "Art Studio",
                    "false",
                    null,
                    "",
                    "video"
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun storeTokenLocally(token: String) {
        val prefs = getSharedPreferences("fcm_token", Context.MODE_PRIVATE)
        prefs.edit().apply {
            putString("token", token)
            // Milliseconds since the epoch; apply() writes the preferences asynchronously.
            putLong("token_timestamp", System.currentTimeMillis())
            apply()
        }
    }

    private fun sendTokenToServer(token: String) {
    }

    /**
     * Takes any Context so callers outside the service can read the token; it returns null until
     * onNewToken has stored one.
     */
    fun getStoredToken(context: Context): String? {
        val prefs = context.getSharedPreferences("fcm_token", Context.MODE_PRIVATE)
        return prefs.getString("token", null)
    }

}
