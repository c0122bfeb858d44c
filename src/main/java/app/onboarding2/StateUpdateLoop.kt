/*
 * Updates the view model's page state a fixed number of times, waiting the interval before each
 * update. Each update raises percent by one, works out a value from percent divided by the
 * divisor, publishes the new state with compare-and-set and then sets autoScrolling from the
 * published page index.
 */
package app.onboarding2

import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

class StateUpdateLoop(
    val steps: Int,
    val intervalMillis: Long,
    val initialModel: FOOnboardingSingleViewModel,
    val divisorInit: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val total = steps
        val interval = intervalMillis
        val model = initialModel
        val divisor = divisorInit

        var i = 0
        // A step count of zero or below returns at once, so no delay and no update happen.
        if (i >= total) return

        var step = 0
        while (true) {
            // wait between updates
            yield()
            delay(interval)
            yield()

            // publish new state atomically
            val stateFlow = model.pageState
            // Retries when another writer changed the state between the read and compareAndSet, so
            // no increment is lost.
            while (true) {
                val current = stateFlow.value as AutoScrollState
                val newPercent = current.percent + 1
                val newValue = try {
                    // For example, percent 9 becomes 10 and divisor 5 gives 2; a zero divisor
                    // throws ArithmeticException and the fallback below uses 1.
                    val divResult = newPercent / divisor
                    // Mask 2 keeps current.totalScreen.
                    AutoScrollState.copy(current, 0, newPercent, Math.max(0, divResult), 2)
                } catch (e: Throwable) {
                    AutoScrollState.copy(current, 0, newPercent, 1, 2)
                }
                if (stateFlow.compareAndSet(current, newValue)) {
                    // True only when the page index is the last screen, for example index 2 of
                    // totalScreen 3.
                    model.autoScrolling = newValue.currentPageIndex + 1 == newValue.totalScreen
                    break
                }
            }

            step++
            if (step >= total) {
                return
            }
        }
    }
}
