/*
 * Checks that ForwardingAdCallback passes each event to its delegate and to the callbacks
 * registered in its dispatcher. With holdLoadFailures set, a load failure reaches the delegate
 * only.
 */
package app.ads.dispatch

import ads.AdCallback
import ads.model.AdErrorWrapper
import org.junit.Assert.assertEquals
import org.junit.Test

class ForwardingAdCallbackTest {
    /**
     * Sends one load failure and then one click, and returns what each callback saw in order. The
     * delegate records only failures.
     */
    private fun events(holdLoadFailures: Boolean): List<String> {
        val seen = mutableListOf<String>()
        val tracker = AdCallbackDispatcher()
        tracker.addCallback(object : AdCallback() {
            override fun onAdFailedToLoad(error: AdErrorWrapper?) { seen += "registered ${error?.message}" }
            override fun onAdClicked() { seen += "registered click" }
        })
        val delegate = object : AdCallback() {
            override fun onAdFailedToLoad(error: AdErrorWrapper?) { seen += "delegate ${error?.message}" }
        }
        ForwardingAdCallback(delegate, tracker, holdLoadFailures).apply {
            onAdFailedToLoad(AdErrorWrapper("No fill"))
            onAdClicked()
        }
        return seen
    }

    @Test
    fun loadFailureReachesRegisteredCallbacksOnlyWhenNotCached() {
        assertEquals(listOf("delegate No fill", "registered No fill", "registered click"), events(false))
        assertEquals(listOf("delegate No fill", "registered click"), events(true))
    }
}
