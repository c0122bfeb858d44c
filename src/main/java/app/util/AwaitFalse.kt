package app.util

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

/** Suspends until the flag reads false. */
suspend fun awaitFalse(flag: AtomicBoolean) {
    while (flag.get()) delay(50)
}
