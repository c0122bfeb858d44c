/*
 * Delivers Firebase Messaging callbacks to MyFirebaseMessagingService the way the system calls
 * them: onNewToken, then onMessageReceived with a data payload. A ChatServer started before each
 * test serves the video file, and its address goes out through chatai.base_url. The first test
 * checks that the token is stored and that a completed video produces one notification and one
 * history row even when delivered twice. It also checks that the notification's intent resolves to
 * ChatActivity, which shows the video. The second test checks that a result with no video status
 * falls back to the message body. Running under MyChatAi as the application means the app's own
 * startup runs before the service is created.
 */
package com.galsavel.chatai.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.MyFirebaseMessagingService
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.ChatActivity
import com.galsavel.chatai.db.MyDBHelper
import com.google.firebase.messaging.RemoteMessage
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A push with a finished video, driven into the messaging service as the system does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyChatAi::class)
class PushJobTest {
    /**
     * A getter, so each use reads the application of the test being run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatServer

    @Before
    fun startServer() {
        server = ChatServer.start(0, Path.of("stubs/chatserver/data.json"))
        System.setProperty("chatai.base_url", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    private fun ViewGroup.all(): List<View> =
        (0 until childCount).flatMap { i -> getChildAt(i).let { listOf(it) + ((it as? ViewGroup)?.all() ?: emptyList()) } }

    @Test
    fun aCompletedVideoIsNotifiedSavedToHistoryAndOpensTheChat() {
        // Granted up front so posting is not refused for lack of the notification permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        // A new token is kept where the code keeps it.
        service.onNewToken("token-42")
        assertEquals("token-42", app.getSharedPreferences("fcm_token", Context.MODE_PRIVATE).getString("token", null))
        // The service reads the same stored token back.
        assertEquals("token-42", service.getStoredToken(app))

        val video = server.baseUrl() + "/upload/clip-7.mp4"
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Your video")
            .addData("response", """{"result":{"videoStatus":"completed","resultFile":"$video"}}""")
            .build()
        service.onMessageReceived(message)
        service.onMessageReceived(message) // delivered twice: still one history row

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Both deliveries leave a single notification.
        assertEquals(1, notifications.size)
        val shown = shadowOf(notifications[0])
        assertEquals("Your video", shown.contentTitle)
        // The content text is built from the result's videoStatus.
        assertEquals("Video creation status: completed", shown.contentText)

        val history = MyDBHelper(app).getHistoryByDateAndMediaType("Art Studio")
        // Each row is read as a pair of msg and message type until the cursor is exhausted, at
        // which point the sequence ends on null.
        val saved = generateSequence { if (history.moveToNext()) history.getString(history.getColumnIndexOrThrow("msg")) to
            history.getString(history.getColumnIndexOrThrow(MyDBHelper.COLUMN_MESSAGE_TYPE)) else null }.toList()
        history.close()
        // Exactly one row, the video URL with type "video", in spite of the second delivery.
        assertEquals(listOf(video to "video"), saved)

        // Tapping the notification follows the deep link into the chat, which shows the video.
        notifications[0].contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        // The notification carries a deep link whose path ends in the same history key used above.
        assertEquals("chatai://chat/date/Art Studio", opened.dataString)
        // The intent is resolved through the package manager, so the check covers the manifest's
        // intent filter and not only the intent itself.
        val target = app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name
        assertEquals(ChatActivity::class.java.name, target)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        val images = chat.findViewById<ViewGroup>(R.id.imageContainer)
        // The chat opened from the link shows exactly one media view.
        assertEquals(1, images.childCount)
    }

    @Test
    fun aResultWithoutAVideoStatusIsNotifiedWithTheMessageBody() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // This payload has a progress value but no videoStatus.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Your video").addData("body", "Still working on it")
            .addData("response", """{"result":{"progress":40}}""").build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // single() also fails if more or fewer than one notification was posted.
        assertEquals("Still working on it", shadowOf(notifications.single()).contentText)
    }
}
