/*
 * Drives the free daily chat limit and its rewarded top-ups through the chat screen, the new-user
 * popup, the old-user popup and the paywall. Each test runs against a ChatServer started in setUp
 * from the stub data file. Its address goes out through the system property chatai.base_url.
 * tearDown clears that property, then empties the ImageHandler and InterstitialAdRepository
 * singletons that outlive the test. Limits come from FirebaseRemoteConfig, and today's usage is
 * seeded through FreeChatManager's private preferences. Screens are then clicked, and idleUntil
 * advances the main looper until the expected state appears.
 */
package com.galsavel.chatai.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galsavel.chatai.activity.PayWallActivity
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.RewardLimitManager
import com.google.android.gms.ads.MobileAds
import org.robolectric.shadows.ShadowToast
import chatserver.ChatServer
import androidx.lifecycle.MutableLiveData
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.ChatActivity
import com.galsavel.chatai.activity.PopupNewUserActivity
import com.galsavel.chatai.activity.PopupOldUserActivity
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.utils.FreeChatManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The free daily limit, and the rewarded top-up from the chat and the new-user and old-user popups. */
@RunWith(RobolectricTestRunner::class)
class LimitsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp before each test and stopped in tearDown, so every test talks to its own
     * server.
     */
    private lateinit var server: ChatServer

    @Before
    fun setUp() {
        server = ChatServer.start(0, Path.of("stubs/chatserver/data.json"))
        // Set before any activity is built in the test, so whatever reads chatai.base_url during
        // the test gets this test's server.
        System.setProperty("chatai.base_url", server.baseUrl())
    }

    @After
    fun tearDown() {
        // The property is cleared before the server stops, so nothing later can pick up the
        // address of a stopped server.
        System.clearProperty("chatai.base_url")
        server.stop()
        // The chat screen's process-wide state points at this test's app and server: drop it.
        ImageHandler::class.java.getDeclaredField("chatService").apply { isAccessible = true }.set(ImageHandler.getInstance(), null)
        // Every AdType entry is removed, so an ad loaded or cached in this test is never shown in
        // the next one.
        InterstitialAdRepository.AdType.values().forEach { InterstitialAdRepository.getInstance().remove(it) }
    }

    /**
     * Polls up to 80 rounds, checking done before each idle, so a condition that already holds
     * returns at once. Each round runs 250 ms of main-looper time, then sleeps 25 ms of real time
     * so background threads can post results. The worst case is 80 × 250 = 20 s of looper time
     * before the AssertionError names what was awaited.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(80) {
            if (done()) return
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Today's chats so far, in the preferences the app's FreeChatManager (one per process) reads. */
    private fun usedToday(count: Int) = (FreeChatManager::class.java.getDeclaredField("prefs").apply { isAccessible = true }
        .get(FreeChatManager.getInstance(app)) as android.content.SharedPreferences).edit()
        .putString("last_reset_date", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
        .putInt("usage_count", count).commit()

    /**
     * Gives the latest dialog only while it is a BottomSheetDialog that is still showing,
     * otherwise null; callers use !!, so a missing dialog fails the test there.
     */
    private fun rewardDialogShown() = (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing }

    @Test
    fun theLastFreeMessageGoesTheNextIsBlockedAndTheRewardRestoresUsage() {
        val limits = FreeChatManager.getInstance(app)
        val remoteLimit = FirebaseRemoteConfig.getInstance().getString("number_free_daily_usage").toInt()
        val reward = FirebaseRemoteConfig.getInstance().getString("number_free_reward").toInt()
        // The limit is compared with Remote Config before usage is seeded, so the seeded count is
        // measured against the same limit the manager uses.
        idleUntil("the limit from Remote Config") { limits.dailyLimit == remoteLimit }
        // This leaves exactly one free message: with a limit of 5, usage is seeded to 4.
        usedToday(remoteLimit - 1)

        // Opened as the chat tab opens a new chat.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("type", "New")).setup().get()
        // The device reports a network, so the screen connects to the chat server.
        @Suppress("UNCHECKED_CAST")
        (MyChatAi.isConnectedLiveData() as MutableLiveData<Boolean>).value = true
        val input = chat.findViewById<EditText>(R.id.editTextChat)
        // The voice recorder icon is the send button in these tests.
        val sendButton = chat.findViewById<View>(R.id.voiceRecorderIcon)
        // Sends once the chat is connected (until then a tap only reconnects and keeps the text).
        fun send(text: String, sent: () -> Boolean) {
            input.setText(text)
            // The click repeats each round only while the field still holds text, so a message
            // already sent is not tapped again while waiting for sent() to hold.
            idleUntil("\"$text\" to be sent") { if (input.text.isNotEmpty()) sendButton.performClick(); sent() }
        }

        // Sending the last free message raises usage to the limit, for example from 4 to 5, after
        // which canChatFree is false.
        send("hello there") { limits.currentUsage == remoteLimit }
        assertFalse(limits.canChatFree())

        // The next message is held back, and the rewarded top-up is offered.
        input.setText("one more")
        // This tap comes with usage already at the limit, so it should be blocked.
        sendButton.performClick()
        // !! fails the test right here if no reward bottom sheet is showing.
        val dialog = rewardDialogShown()!!
        assertEquals("one more", input.text.toString())
        // The blocked message stays in the field and usage is unchanged, so it was neither sent
        // nor counted.
        assertEquals(remoteLimit, limits.currentUsage)

        // Watching the ad gives the configured number of messages back.
        idleUntil("the rewarded ad to load") { RewardAdsManage.isRewardAdPrioritySource("YOUR_REWARD_CREDIT_AD_UNIT_ID_1", "YOUR_REWARD_CREDIT_AD_UNIT_ID_2") }
        // Watch is tapped only after the rewarded ad is ready, so the tap plays the ad instead of
        // finding none.
        dialog.findViewById<View>(R.id.btnWatch)!!.performClick()
        // The dialog closing is the sign that the reward has been granted.
        idleUntil("the reward") { !dialog.isShowing }
        // The reward is subtracted from usage: with a limit of 5 and a reward of 3, usage drops
        // from 5 to 2.
        assertEquals(remoteLimit - reward, limits.currentUsage)
        assertTrue(limits.canChatFree())
        // The next message counts once more: 2 becomes 3, that is remoteLimit - reward + 1.
        send("one more") { limits.currentUsage == remoteLimit - reward + 1 }
    }

    @Test
    fun onceTheRewardsOfTheDayAreWatchedTheLimitDialogSaysWhenTheyComeBack() {
        // Free images and credits used up, and as many rewards watched as Remote Config allows.
        val limits = FreeChatManager.getInstance(app)
        // Generation is counted until the free image allowance is gone; the loop ends only once
        // canImageGeneratorFree turns false.
        while (limits.canImageGeneratorFree()) limits.calculatorImageGenerator(false)
        CreditManager.getInstance().setRemainingCredits(0)
        // The success count is raised once per allowed reward, which puts it at the daily reward
        // limit.
        repeat(RemoteConfigManager.getNumberRewardLimit().toInt()) { RewardLimitManager.incrementSuccessCount(app) }
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("type", "New")).setup().get()
        @Suppress("UNCHECKED_CAST")
        (MyChatAi.isConnectedLiveData() as MutableLiveData<Boolean>).value = true
        // An enabled send button is taken as the sign that the chat is connected.
        idleUntil("the connection") { chat.findViewById<View>(R.id.voiceRecorderIcon).isEnabled }
        chat.findViewById<View>(R.id.tabImage).performClick()
        // 600 ms of looper time lets the switch to the image tab settle before the prompt is
        // typed.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        chat.findViewById<EditText>(R.id.editTextChat).setText("a red fox")
        chat.findViewById<View>(R.id.voiceRecorderIcon).performClick()
        val hours = RemoteConfigManager.getNumberHourRewardLimit().toLong()
        // The expected time is the block time plus the configured hours in milliseconds, in the
        // dialog's format. For example, a block at 10:00 with 24 hours gives 10:00 the next day.
        val until = SimpleDateFormat("h:mm a 'on' MMM dd, yyyy", Locale.getDefault()).format(Date(RewardLimitManager.getBlockTime(app) + hours * 3_600_000))
        // Only the latest dialog's message is read, so the limit dialog must be the last one
        // opened.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.contains(until))
    }

    @Test
    fun theNewAndOldUserPopupsRewardsGiveMessagesAndGoHome() {
        val limits = FreeChatManager.getInstance(app)
        val remoteLimit = FirebaseRemoteConfig.getInstance().getString("number_free_daily_usage").toInt()
        val reward = FirebaseRemoteConfig.getInstance().getString("number_free_reward").toInt()
        idleUntil("the limit from Remote Config") { limits.dailyLimit == remoteLimit }
        // Usage at the limit leaves no free messages, so any gain must come from the popup's
        // reward.
        usedToday(remoteLimit)
        // While no ad fills, the popup is opened twice; once ads fill again, Watch finds none at first and loads the next.
        MobileAds.failingAdUnitIds += "*"
        lateinit var popup: PopupNewUserActivity
        // popup is reassigned on each pass, so the second instance is the one clicked, and each
        // pass idles 1 s while ads still fail.
        repeat(2) { popup = Robolectric.buildActivity(PopupNewUserActivity::class.java).setup().get(); ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        // Clearing the list lets ad loads succeed again, but none has been requested yet when
        // Watch is first tapped.
        MobileAds.failingAdUnitIds.clear()
        popup.findViewById<View>(R.id.btnWatch).performClick()
        // The first tap finds no ad and shows ads_not_found.
        assertEquals(app.getString(R.string.ads_not_found), ShadowToast.getTextOfLatestToast())
        // One second of looper time lets the next ad load before the second tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        popup.findViewById<View>(R.id.btnWatch).performClick()
        // The popup finishing marks the reward as granted.
        idleUntil("the reward") { popup.isFinishing }
        assertEquals(remoteLimit - reward, limits.currentUsage)
        // After the reward the popup starts MainActivity.
        assertEquals("com.galsavel.chatai.activity.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)

        // A day after the new-user popup, closing the paywall at start opens the old-user popup, which does the same.
        usedToday(remoteLimit)
        // A date long before today stands for a new-user popup shown on an earlier day.
        app.getSharedPreferences("wa_data", android.content.Context.MODE_PRIVATE).edit().putString("date_show_popup", "2000-01-01").commit()
        // The SplashActivity extra makes this the paywall as shown at start.
        val paywall = Robolectric.buildActivity(PayWallActivity::class.java, Intent(app, PayWallActivity::class.java).putExtra("from", "SplashActivity")).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        paywall.findViewById<View>(R.id.btnClose).performClick()
        var next: Intent? = null
        // The lambda stores the intent in next, so the started intent is kept for the checks that
        // follow.
        idleUntil("the next screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(PopupOldUserActivity::class.java.name, next!!.component!!.className)
        // The old-user popup is built from the captured intent, so any extras it carries reach the
        // activity.
        val oldUser = Robolectric.buildActivity(PopupOldUserActivity::class.java, next).setup().get()
        // The old-user popup waits on a different pair of ad unit IDs than the chat screen does.
        idleUntil("the rewarded ad to load") { RewardAdsManage.isRewardAdPrioritySource("YOUR_REWARD_AD_UNIT_ID_1", "YOUR_REWARD_AD_UNIT_ID_2") }
        oldUser.findViewById<View>(R.id.btnWatch).performClick()
        idleUntil("the reward") { oldUser.isFinishing }
        assertEquals(remoteLimit - reward, limits.currentUsage)
        assertEquals("com.galsavel.chatai.activity.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
