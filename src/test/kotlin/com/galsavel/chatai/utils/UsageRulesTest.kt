/*
 * Runs the free-chat, image, credit and reward-limit rules on a Robolectric MyChatAi application.
 * Each rule is driven through its manager's public calls. Stored dates are written straight into
 * shared preferences to stand for a new day or an expired block, so no test waits. FreeChatManager
 * is built on the app, CreditManager is a singleton, and RewardLimitManager is called statically
 * with the app.
 */
package com.galsavel.chatai.utils

import android.content.Context
import com.galsavel.chatai.MyChatAi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The free-usage, credit and reward-limit rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyChatAi::class)
class UsageRulesTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyChatAi

    @Test
    fun freeChatsRunOutARewardGivesMoreAndANewDayStartsAfresh() {
        val manager = FreeChatManager(app)
        manager.updateDailyLimit(2)
        assertTrue(manager.canChatFree())
        manager.incrementUsage()
        // With a limit of 2, one used chat leaves exactly one, which is the last free chat.
        assertTrue(manager.lastFreeChat())
        manager.incrementUsage()
        assertFalse(manager.canChatFree())

        // a watched reward takes back as many chats as Remote Config grants (3)
        manager.decreaseUsage()
        assertEquals(3, manager.remainingUsage)

        assertTrue(manager.canImageGeneratorFree())
        manager.calculatorImageGenerator(false)
        assertFalse(manager.canImageGeneratorFree())
        manager.calculatorImageGenerator(true)
        assertTrue(manager.canImageGeneratorFree())

        manager.incrementUsage()
        // A past last_reset_date in wa_data stands for a new day. After it, usage reads 0 and the
        // remaining count is back to the limit of 2, not the 3 from the reward.
        app.getSharedPreferences("wa_data", Context.MODE_PRIVATE).edit().putString("last_reset_date", "2000-01-01").commit()
        assertEquals(0, manager.getUsageInfo().currentUsage)
        assertEquals(2, manager.remainingUsage)
    }

    @Test
    fun creditsAreSpentNeverBelowZeroAndTheTotalFollowsTopUps() {
        val credits = CreditManager.getInstance()
        credits.setRemainingCredits(20)
        assertTrue(credits.hasEnoughCredits(20))
        credits.deductCredits(1)
        assertFalse(credits.hasEnoughCredits(20))
        // Deducting 50 from the remaining 19 stops at 0 instead of going negative.
        credits.deductCredits(50)
        assertEquals(0, credits.getRemainingCredits())

        credits.setRemainingCredits(credits.getRemainingCredits() + 100)
        // totalCredits() is called both before and after the spend. The total stays at 100 after
        // 25 are spent, while the remaining count drops to 75.
        credits.totalCredits()
        credits.deductCredits(25)
        credits.totalCredits()
        assertEquals(100, credits.totalCredits)
        assertEquals(75, credits.getRemainingCredits())
    }

    @Test
    fun rewardsAreBlockedAfterTheLimitUntilTheHoursHavePassed() {
        assertFalse(RewardLimitManager.isBlocked(app))
        RewardLimitManager.incrementSuccessCount(app)
        assertFalse(RewardLimitManager.isBlocked(app))
        RewardLimitManager.incrementSuccessCount(app)
        // Two successes reach the limit; one was not enough.
        assertTrue(RewardLimitManager.isBlocked(app))

        val thirteenHoursAgo = System.currentTimeMillis() - 13 * 60 * 60 * 1000L
        // A block dated 13 hours ago counts as over, and the next success does not block again, so
        // the count has started afresh.
        app.getSharedPreferences("reward_limit", Context.MODE_PRIVATE).edit().putLong("block_time", thirteenHoursAgo).commit()
        assertFalse(RewardLimitManager.isBlocked(app))
        RewardLimitManager.incrementSuccessCount(app)
        assertFalse(RewardLimitManager.isBlocked(app))
    }
}
