/*
 * Runs one deferred action chosen by an integer kind on a single captured handler, casting it to a
 * different type for each kind. Kind 0 attempts a realtime connection: under the connection's lock
 * it checks and marks the connection as connecting, waits out any backoff, and otherwise fetches
 * the installation token and id before chaining the connect task and its follow-up on the
 * connection's executor. Kind 8 is a worker loop that pulls tasks from a scheduler until none is
 * left. Kind 9 is a playback monitor that posts itself again. Kind 3 drains a reference queue.
 * Other kinds forward to a single call, and any unlisted kind completes a CompletionCallback with
 * null.
 */
package app.remoteconfig

import billing.SharedUtils

import com.adjust.sdk.scheduler.TimerCycle
import com.adjust.sdk.scheduler.TimerOnce
import com.bytedance.sdk.openadsdk.core.exu.mml.lnr
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.facebook.internal.Y_2
import com.facebook.internal.Z_2
import com.google.android.gms.tasks.Tasks

import completion.CompletionCallback
import concurrent.TaskScheduler
import dispatch.TaskContinuation
import guard.ExceptionGuard as CrashGuard
import results.ResultCallback
import video.PlayerStateAccess

import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.logging.Level

/**
 * Runs one of several deferred actions, chosen by [kind], on a single captured value.
 */
class TaskRunner(
    @JvmField val handler: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Fixes the kind at 5, so run passes the key to Z_2.a under the crash guard.
     */
    constructor(key: Y_2) : this(key, 5)

    override fun run() {
        when (kind) {
            0 -> {
                val connection = handler as RealtimeConnection
                // The check and the setting of isConnecting happen under the same lock, so two
                // runs cannot both pass the check. The nested lock on the same object is
                // reentrant.
                val canConnect = synchronized(connection) {
                    val result = connection.canMakeConnection()
                    if (result) {
                        synchronized(connection) {
                            connection.isConnecting = true
                        }
                    }
                    result
                }
                if (canConnect) {
                    val backoff = connection.metadataStore.getBackoffMetadata()
                    // While the clock is still before the backoff end time, only a retry is
                    // scheduled and no connection is attempted.
                    if (Date(connection.clock.currentTimeMillis()).before(backoff.backoffEndTime)) {
                        connection.scheduleRetry()
                    } else {
                        val installations = connection.installations
                        val tokenTask = installations.getToken()
                        val idTask = installations.getId()
                        // whenAllComplete finishes even if the token or id task fails. The
                        // continuation gets both original tasks so it can read each outcome
                        // itself.
                        val combined = Tasks.whenAllComplete(tokenTask, idTask)
                        val connectTask = combined.continueWithTask(
                            connection.executor,
                            TaskContinuation(connection, 2, tokenTask, idTask),
                        )
                        // The follow-up runs once the connect task finishes, whether that task
                        // succeeds or fails, and it receives the connect task.
                        Tasks.whenAllComplete(connectTask)
                            .continueWith(connection.executor, ContinuationDispatcher(3, connection, connectTask))
                    }
                }
            }
            1 -> {
                val target = handler as com.bumptech.glide.t_2
                target.c.d(target)
            }
            2 -> {
                // Priority 10 is the Android background level. It stays on this thread after the
                // wrapped runnable returns.
                android.os.Process.setThreadPriority(10)
                (handler as Runnable).run()
            }
            3 -> {
                val resources = handler as com.google.firebase.messaging.r_2
                // Drains the reference queue until interrupted; interruption is recorded and the loop ends.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued. A reference that is
                            // not of the cast type ends the loop with a ClassCastException rather
                            // than an interruption.
                            resources.g((resources.d as ReferenceQueue<*>).remove() as com.bumptech.glide.load.engine.b_2)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            // Replaces the view's media API. It clears the children, drops the old component API,
            // loads a new one through the dynamic loader with the constructor's context, then
            // attaches it before initializing it with the stored params and the view.
            4 -> {
                val mediaView = handler as MediaView
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context)
                    .createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }
            5 -> {
                if (!CrashGuard.isObjectCrashing(this)) {
                    try {
                        Z_2.a(handler as Y_2?)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(this, e)
                    }
                }
            }
            6 -> {
                val timer = handler as TimerCycle
                timer.logger.verbose("%s fired", timer.name)
                timer.command.run()
            }
            7 -> {
                val timer = handler as TimerOnce
                timer.logger.verbose("%s fired", timer.name)
                timer.command.run()
                // The waiting task is cleared only after the command returns. If the command
                // throws, the field keeps its value.
                timer.waitingTask = null
            }
            8 -> {
                // Each pass runs one task. The loop ends only when awaitTaskToRun returns null or
                // a task throws.
                while (true) {
                    val scheduler = handler as TaskScheduler
                    val task = synchronized(scheduler) {
                        scheduler.awaitTaskToRun()
                    } ?: return
                    val queue = task.queue!!
                    val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    val startNs: Long
                    // Timing is measured only when FINE logging is on, and -1 marks the unused
                    // start time otherwise.
                    if (loggable) {
                        startNs = System.nanoTime()
                        SharedUtils.logTask(task, queue, "starting")
                    } else {
                        startNs = -1L
                    }
                    try {
                        TaskScheduler.runTask(scheduler, task)
                    } catch (thrown: Throwable) {
                        // Before rethrowing, this runner is handed back to the backend, so another
                        // thread keeps draining the scheduler. The failure is logged even if that
                        // hand-off throws.
                        try {
                            scheduler.backend.execute(this)
                        } finally {
                            if (loggable) {
                                SharedUtils.logTask(task, queue, "failed a run in " + SharedUtils.formatDuration(System.nanoTime() - startNs))
                            }
                        }
                        throw thrown
                    }
                    if (loggable) {
                        SharedUtils.logTask(task, queue, "finished run in " + SharedUtils.formatDuration(System.nanoTime() - startNs))
                    }
                }
            }
            9 -> {
                val player = handler as lnr
                // Tracks the playback position to report stalls and progress, then re-posts itself.
                if (PlayerStateAccess.getListener(player) != null) {
                    val position = player.yt()
                    // Stall tracking needs a positive position, mo() returning true, and a
                    // previous position other than the Long.MIN_VALUE sentinel.
                    if (position > 0L && player.mo() && PlayerStateAccess.getLastPosition(player) != Long.MIN_VALUE) {
                        try {
                            // An unchanged position adds one check interval to the stall time. For
                            // example, with a 200 ms interval the stall time goes 0, 200, 400, and
                            // the third unchanged check notifies 701 and sets buffering.
                            if (PlayerStateAccess.getLastPosition(player) == position) {
                                if (!PlayerStateAccess.isBuffering(player) && PlayerStateAccess.getStallTime(player) >= 400L) {
                                    PlayerStateAccess.notifyInfo(player, 701, 800)
                                    PlayerStateAccess.setBuffering(player, true)
                                }
                                PlayerStateAccess.setStallTime(player, PlayerStateAccess.getStallTime(player) + PlayerStateAccess.getCheckInterval(player))
                            } else {
                                // When the position moves after buffering, the stall time is added
                                // to the buffering time, 702 is notified and the buffering count
                                // is updated. The stall time and the buffering flag are then
                                // reset.
                                if (PlayerStateAccess.isBuffering(player)) {
                                    PlayerStateAccess.setBufferingTime(player, PlayerStateAccess.getBufferingTime(player) + PlayerStateAccess.getStallTime(player))
                                    PlayerStateAccess.notifyInfo(player, 702, 800)
                                    PlayerStateAccess.getBufferingTime(player)
                                    PlayerStateAccess.countBuffering(player)
                                }
                                PlayerStateAccess.setStallTime(player, 0L)
                                PlayerStateAccess.setBuffering(player, false)
                            }
                        } catch (e: Throwable) {
                            // Any failure in stall tracking is swallowed, and the monitor goes on
                            // to report progress.
                            e.message
                        }
                    }
                    // Progress is reported only when jtx() is positive and the position has
                    // changed. The last position is recorded either way.
                    if (player.jtx() > 0L) {
                        if (PlayerStateAccess.getLastPosition(player) != position) {
                            PlayerStateAccess.notifyProgress(player, position, player.jtx())
                        }
                        PlayerStateAccess.setLastPosition(player, position)
                    }
                    // While ud() is false, the monitor posts itself again after the check interval
                    // if a handler exists. Otherwise it reports jtx() as both position and total
                    // and stops.
                    if (!player.ud()) {
                        if (PlayerStateAccess.getHandler(player) != null) {
                            PlayerStateAccess.getHandler(player).postDelayed(this, PlayerStateAccess.getCheckInterval(player))
                        }
                    } else {
                        PlayerStateAccess.notifyProgress(player, player.jtx(), player.jtx())
                    }
                }
            }
            10 -> (handler as ResultCallback).onResult(null)
            else -> (handler as CompletionCallback).complete(null)
        }
    }
}
