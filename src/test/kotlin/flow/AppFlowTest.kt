package flow

import android.content.Intent
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppFlowTest {

    @Test
    fun endOfOnboardingOpensTheNextScreenAndLaterLaunchesSkipIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, Intent().putExtra("from", "splash")).setup().get()
        AppFlow.init(activity)
        assertTrue(AppFlow.manager.shouldShowLanguage())
        assertTrue(AppFlow.manager.shouldShowOnboarding())

        val opened = mutableListOf<Intent>()
        AppFlow.nextScreenAction = { _, intent -> opened += intent }
        AppFlow.manager.openNextScreen(activity)

        assertEquals(1, opened.size)
        assertSame(activity.intent, opened[0])
        assertTrue(activity.isFinishing)
        AppFlow.init(activity)
        assertFalse(AppFlow.manager.shouldShowOnboarding())
        assertTrue(AppFlow.manager.shouldShowLanguage())
    }
}
