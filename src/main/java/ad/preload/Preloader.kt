/*
 * Loads native ads in batches on the main thread, queues the results that load, and publishes
 * progress as PreloadState through both a StateFlow and LiveData. loadAds waits for any running
 * batch, raises targetCount by the buffer size and requests that many ads one after another.
 * loadedCount counts each finished attempt, and the batch ends in Loaded when it catches up with
 * targetCount. Consumers read the queue through getAd or the wait methods, and registered
 * callbacks hear each load result.
 */
package ad.preload

import ads.AdsManager
import ads.nativeload.FailToLoadException
import ads.nativeload.LoadedNativeResult
import app.ads.dispatch.AdCallbackDispatcher
import app.factory.NativeAdLoader
import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.AdsLogger
import util.await
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class Preloader(
    val key: String
) {
    val callbacks = AdCallbackDispatcher()
    val stateFlow = MutableStateFlow<PreloadState>(LoadingState.Idle)
    val liveState = MutableLiveData<PreloadState>(LoadingState.Idle)
    val queue = ArrayDeque<LoadedNativeResult>()

    /**
     * loading is true while a batch runs; requesting is true while a single loadAd call is in
     * flight and is what the wait methods wait on.
     */
    val loading = AtomicBoolean(false)
    val requesting = AtomicBoolean(false)

    val scope = CoroutineScope(Dispatchers.Main)
    val loadedCount = AtomicInteger(0)
    val targetCount = AtomicInteger(0)

    fun loadAds(
        context: Context,
        nativeLoadStrategy: NativeAdLoader,
        buffer: Int,
    ) {
        if (buffer <= 0) {
            throw IllegalArgumentException("Buffer must be greater than 0")
        }
        requesting.compareAndSet(false, true)
        scope.launch {
            if (loading.get()) {
                log("Waiting preload...")
            }
            // Waits at most 10 seconds for the previous batch; after that the new batch starts
            // anyway and shares the same counters.
            withTimeoutOrNull(10000) { loading.await() }
            log("Starting preload...")
            // Loading is emitted only when no earlier batch is unfinished: with target 0, loaded 0
            // and buffer 1, this emits Loading and sets target to 1.
            if (targetCount.get() == loadedCount.get()) {
                updateState(LoadingState.Loading)
            }
            targetCount.addAndGet(buffer)
            loading.set(true)

            for (i in 0..<buffer) {
                requesting.set(true)
                when (val result = nativeLoadStrategy.loadAd(context)) {
                    is LoadedNativeResult -> {
                        val currentLoaded = loadedCount.get()
                        val totalNeedToLoad = targetCount.get()
                        val currentCallbacks = callbacks
                        if (currentLoaded <= totalNeedToLoad) {
                            queue.addLast(result)
                            logQueueSize()
                            updateState(ConsumeState(result.nativeAd))
                            // The forwarder relays the ad's own later callbacks to this
                            // preloader's listeners.
                            val forwarder = currentCallbacks.createForwarder()
                            result.callback.addCallback(forwarder)
                            log("Native loaded with result: $result")
                        }
                        // Listeners hear onAdLoaded even if the result was not queued.
                        currentCallbacks.dispatch { it.onAdLoaded() }
                    }
                    is FailToLoadException -> {
                        callbacks.dispatch { it.onAdFailedToLoad(result.adError) }
                        val message = result.errorMessage
                        val errorResult = result.adError?.getMessage()
                        log("Native ($message) fail to load with message: $errorResult")
                    }
                }
                requesting.set(false)
                // Failed attempts count too: with target 2 and loaded 1, the next attempt of
                // either kind makes loaded 2, emits Loaded and clears loading.
                if (loadedCount.get() <= targetCount.get()) {
                    if (loadedCount.incrementAndGet() == targetCount.get()) {
                        updateState(LoadingState.Loaded)
                        loading.set(false)
                    }
                }
            }
        }
    }

    fun getAd(): LoadedNativeResult? {
        val result = queue.firstOrNull()
        AdsLogger.log("FOR_TESTER_PRELOAD", "KEY[$key] GET => $result")
        logQueueSize()
        return result
    }

    suspend fun waitAndPeekAd(): LoadedNativeResult? {
        requesting.await()
        return getAd()
    }

    suspend fun waitAndPollAd(): LoadedNativeResult? {
        requesting.await()
        // Unlike waitAndPeekAd, this removes the returned ad from the queue.
        val result = queue.removeFirstOrNull()
        AdsLogger.log("FOR_TESTER_PRELOAD", "KEY[$key] POLL => $result")
        logQueueSize()
        return result
    }

    // Builds the tester log line; nothing is printed.
    fun log(message: String) {
        val line = "KEY[$key] $message"
        if (AdsManager.getInstance().testerLogEnabled) {
            "FOR_TESTER_PRELOAD".uppercase(Locale.ROOT)
        }
    }

    fun logQueueSize() {
        log("size of queue: ${queue.size}")
    }

    /**
     * postValue delivers to LiveData observers later on the main thread, while the StateFlow value
     * changes at once.
     */
    private fun updateState(state: PreloadState) {
        log("state execute =>> $state")
        liveState.postValue(state)
        stateFlow.update { state }
    }
}
