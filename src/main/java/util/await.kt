package util

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

/**
 * Suspends while the flag is set, checking it every 50 ms.
 */
suspend fun AtomicBoolean.await() {
    while (get()) delay(50)
}
