package ads.mediation

import concurrent.Task
import concurrent.TaskBackend
import callbacks.ClearableCallback
import listeners.ListenerRegistry
import scar.AdLoadListener
import scar.ScarAdRequest
import adstore.LoadedAdStore
import ads.manager.AdsState
import ads.AdsManager
import debug.TrackingLog
import download.DownloadTask
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonEncoderContext
import rewards.RewardedAdHandler
import threading.NamedThreadFactory

import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.OnEventTrackingSucceededListener
import com.bytedance.sdk.component.ud.qdl.bjy
import com.bytedance.sdk.component.ud.qdl.lnr
import com.bytedance.sdk.component.ud.qdl.rdp
import com.bytedance.sdk.component.ud.qdl.ud_2
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.applinks.b_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.LinkedHashSet
import java.util.Objects
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * One adapter serves many interfaces. What target must be depends on kind or the constructor used,
 * and each override casts target, throwing on a mismatch.
 */

/*
 * The members of AdCallbackAdapter that serve SDK internals (Pangle's download tasks, Unity's SCAR
 * ads, Firebase's JSON encoder, a thread-pool task backend, Adjust's event-success log), moved here unchanged with the class header they were
 * declared under. None of them has a caller in the app; the types they need are not in this build,
 * so this file stays out of it. AdCallbackAdapter.kt keeps the app's branches.
 */
class AdCallbackAdapter(val target: Any?, val kind: Int) :
    PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener,
    PAGRewardedAdInteractionListener, TaskBackend, OnUserEarnedRewardListener, ClearableCallback,
    com.google.firebase.encoders.a_2, OnEventTrackingSucceededListener, lnr,
    Converter<ResponseBody, Optional<Any>>, ListenerRegistry, AdLoadListener {

    /**
     * An IOException is swallowed, and whatever was written so far is returned.
     */
    override fun a(o: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            context.add(o)
            context.close()
            context.jsonWriter.flush()
        } catch (ignored: IOException) {
        }
        return writer.toString()
    }

    override fun execute(runnable: Task) {
        (target as ThreadPoolExecutor).execute(runnable)
    }

    /**
     * With no core threads and a SynchronousQueue, every task without an idle thread starts a new
     * one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
            SynchronousQueue(), threadFactory), 3)

    override fun qdl(call: ud_2?, response: rdp?) {
        val task = target as DownloadTask
        // A null response fails with 30002 before any stream is opened.
        if (response == null) { DownloadTask.fail(task, 30002, "response is empty"); return }
        var stream: InputStream? = null
        var body: bjy? = null
        try {
            task.isSuccessful = response.mml()
            // A response that is not successful fails with its own code and message.
            if (!task.isSuccessful) { DownloadTask.fail(task, response.lnr(), response.mzz()); return }

            body = response.mo()
            if (task.isSuccessful && body != null) {
                // The total counts bytes already on disk, so resuming at 1000 with a 500-byte body
                // expects 1500.
                task.totalLength = body.qdl() + task.startOffset
                stream = body.lnr()
            }

            if (stream != null) {
                val buf = ByteArray(8192)
                var offset = 0; var totalRead = 0L; var startPos = task.startOffset
                while (true) {
                    // Each read only fills the space left in the buffer after the bytes not yet
                    // written.
                    val n = stream.read(buf, offset, 8192 - offset)
                    if (n == -1) break
                    offset += n; totalRead += n
                    // Write out when a full block is buffered or the last expected byte has arrived
                    val flush = (totalRead % 8192L == 0L || totalRead == task.totalLength - task.startOffset)
                    task.listener.yt(); task.listener.jtx()
                    if (flush) {
                        synchronized(task.lock) {
                            val file = task.outputFile
                            val position = startPos.toInt()
                            task.listener.yt()
                            file.seek(position.toLong())
                            file.write(buf, 0, offset)
                            // The file position moves past the block just written, and the buffer
                            // restarts empty.
                            startPos += offset; offset = 0
                        }
                    }
                }
                if (offset > 0) {
                    synchronized(task.lock) {
                        val position = startPos.toInt()
                        task.outputFile.seek(position.toLong())
                        task.outputFile.write(buf, 0, offset)
                    }
                }
                task.listener.jtx()
            } else DownloadTask.fail(task, 30003, "input_stream is empty")
        } catch (e: Throwable) {
            // Any other failure while reading or writing fails with 30001.
            DownloadTask.fail(task, 30001, e.message)
        } finally {
            // Cleanup errors are ignored. Completion is reported only when the download succeeded
            // and the target file reaches the expected total length.
            runCatching {
                stream?.close(); body?.close(); response.close()
                if (task.isSuccessful && task.targetFile.length() == task.totalLength) DownloadTask.complete(task)
            }
        }
    }

    /**
     * A transport failure fails with 30000 and the exception message.
     */
    override fun qdl(call: ud_2?, e: IOException) {
        val message = e.message
        DownloadTask.fail(target as DownloadTask, 30000, message)
    }




    override fun onEventTrackingSucceeded(adjustEventSuccess: AdjustEventSuccess) {
        Objects.toString(adjustEventSuccess.jsonResponse)

        val builder = target as AdsManager
        // Each event is appended with a blank line between entries, and the whole log is posted
        // each time.
        builder.eventLog.append(adjustEventSuccess.toString()).append("\n\n")
        TrackingLog.events.postValue("${builder.eventLog}")
    }




    override fun onAdLoaded() {
        when (kind) {
            // Kinds 13 and 14 store the ad as scarv1, and other kinds as scarv2, keyed by
            // placement id.
            13 -> with(target as com.adcolony.sdk.a_2) { (d as LoadedAdStore).loadedAds.put((c as ScarAdRequest).placementId, b as scarv1.ScarAd) }
            14 -> with(target as com.adcolony.sdk.a_2) { (d as LoadedAdStore).loadedAds.put((c as ScarAdRequest).placementId, b as scarv1.ScarAd) }
            16 -> with(target as com.adcolony.sdk.a_2) { (d as LoadedAdStore).loadedAds.put((c as ScarAdRequest).placementId, b as scarv2.ScarAd) }
            else -> with(target as com.adcolony.sdk.a_2) { (d as LoadedAdStore).loadedAds.put((c as ScarAdRequest).placementId, b as scarv2.ScarAd) }
        }
    }

    // The other kinds of onUserEarnedReward:
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (kind) {
            15 -> (target as scarv1.ScarRewardedAd).listenerWrapper.onUserEarnedReward()
            else -> (target as scarv2.ScarRewardedAd).listenerWrapper.onUserEarnedReward()
        }
    }
}
