package com.galsavel.chatai.network

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.workers.ConstraintTrackingWorker
import ads.AdsManager
import ads.manager.AdsRegistry
import com.facebook.AccessToken
import com.facebook.appevents.l_2
import com.facebook.internal.s0_2
import com.facebook.y_2
import com.google.android.datatransport.runtime.v
import com.google.android.datatransport.runtime.x_2
import com.google.common.util.concurrent.ListenableFuture
import adconfig.AdsConfig
import adcallback.AdCompletion
import adtype.AdFormat
import java.util.Timer
import java.util.concurrent.CountDownLatch

/**
 * The task types 10 to 13 and 17 up of TaskDispatchRunnable, moved here unchanged: they run
 * library internals (datatransport, fragment strict mode, WorkManager, Facebook), whose types this
 * build does not have. The ad branches 14 to 16 are back in TaskDispatchRunnable.run.
 */
internal fun runSdkTask(taskType: Int, target: Any, payload: Any) {
        when (taskType) {
            10 -> {
                val sender = target as f3.b_2

                try {
                    val transport = sender.h
                    val priority = s2.d_2.HIGHEST

                    if (transport is v) {
                        val transportContext = transport.a.a(priority)
                        x_2.a().d.a(transportContext, 1)
                    } else if (Log.isLoggable(y1.c_2.k("ForcedSender"), 5)) {
                        String.format(
                            "Expected instance of `TransportImpl`, got `%s`.", transport
                        )
                    }
                } catch (ignored: Exception) {
                }
                // The latch is counted down after the try, so a thread waiting on it is released
                // even when sending throws.
                val latch = payload as CountDownLatch
                latch.countDown()
            }

            11 -> {
                FragmentStrictMode.b(target as FragmentStrictMode.Policy, payload as Violation)
            }
            12 -> {
                FragmentStrictMode.a(target as String, payload as Violation)
            }
            13 -> {
                ConstraintTrackingWorker.b(target as ConstraintTrackingWorker, payload as ListenableFuture<*>)
            }
            17 -> {
                val view = target as View
                val tracker = payload as x1.d_2

                // This is skipped whenever V1.b_2.b returns true. Throwables go to V1.b_2.a
                // instead of propagating, and views other than EditText are ignored.
                if (!V1.b_2.b(x1.d_2::class.java)) {
                    try {
                        if (view is EditText) {
                            tracker.b(view)
                        }
                    } catch (e: Throwable) {
                        V1.b_2.a(x1.d_2::class.java, e)
                    }
                }
            }
            18 -> {
                val events = payload as List<Any?>
                val anEvent = target as Int
                if (!y1.i.a.contains(anEvent) && y1.i.b.contains(anEvent)) {
                    // Five qualifying calls prepend events and raise e from 0 to 5. The sixth call
                    // clears the list and resets e to 0.
                    if (y1.i.e >= 5) {
                        y1.i.b().clear()
                        y1.i.e = 0
                    } else {
                        y1.i.b().addAll(0, events)
                        y1.i.e++
                    }
                }

            }
            19 -> {
                val eventName = target as String
                val parameters = payload as Bundle

                if (!V1.b_2.b(z1.c_2::class.java)) {
                    try {
                        val logger = l_2(y_2.a(), null)
                        logger.d(parameters, eventName)
                    } catch (e: Throwable) {
                        V1.b_2.a(z1.c_2::class.java, e)
                    }
                }
            }
            20 -> {
                val indexer = target as z1.l_2
                val indexingTask = payload as z1.k_2

                if (!V1.b_2.b(z1.l_2::class.java)) {
                    try {
                        // The inner catch swallows any Exception, so only other Throwables reach
                        // V1.b_2.a.
                        try {
                            // The old timer is cancelled first so only one schedule runs. Clearing
                            // indexer.d makes the next tree send even if its hash is unchanged.
                            val timer = indexer.c
                            timer?.cancel()

                            indexer.d = null

                            val newTimer = Timer()

                            val period: Long = 1000L
                            // The first run is immediate, then one every 1000 ms.
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, period)

                            indexer.c = newTimer
                        } catch (_: Exception) {
                        }
                    } catch (e: Throwable) {
                        V1.b_2.a(z1.l_2::class.java, e)
                    }
                }
            }
            else -> {
                // Reached for every taskType not listed above, including negative values.
                val tree = target as String
                val indexer = payload as z1.l_2

                if (!V1.b_2.b(z1.l_2::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        val treeHash = s0_2.v("MD5", bytes)
                        val date = AccessToken.l
                        val accessToken = com.facebook.b_2.b()
                        // A tree is sent only when its hash is null or differs from indexer.d, so
                        // repeated identical trees are skipped.
                        if (treeHash == null || treeHash != indexer.d) {
                            val tag = z1.l_2.e
                            val request = z1.j.a(tree, accessToken, y_2.b())
                            indexer.b(request, treeHash)
                        }
                    } catch (e: Throwable) {
                        V1.b_2.a(z1.l_2::class.java, e)
                    }
                }
            }
        }
}
