package app.dispatch

import ads.AdsManager
import ads.banner.BannerAdController
import ads.nativeload.AdLoadCallback
import ads.nativead.NativeAdController
import adformat.AdFormat
import tracking.EventTracker
import settings.ConfigWriter
import events.EventRegistry
import adconfig.AdConfigHolder
import guard.ExceptionGuard

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.internal.L_2
import com.facebook.internal.P_2
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.common.util.concurrent.ListenableFuture
import com.unity3d.services.store.core.api.Store

import java.util.Objects

import kotlin.jvm.internal.Ref

/**
 * The actions of DispatchRunnable other than 5 and 7, moved here unchanged: they run library
 * internals (media3, Room, WorkManager, AndroidX, datatransport, Unity, Meta login) and app actions
 * whose types this build does not have (the banner's debug toast, the event tracker and config
 * writer, the event registry). Any action outside 0 to 28, negatives included, falls through to
 * the WorkForegroundRunnable branch.
 */
internal fun runSdkAction(action: Int, target: Any?, argument: Any?) {
        when (action) {
            0 -> Store.a(target as Int, argument as String)
            1 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            2 -> EventTracker.track(target as EventTracker, argument as HashMap<*, *>)
            3 -> {
                val bannerAdController = target as BannerAdController
                val context: Activity = bannerAdController.activity
                val format: AdFormat = AdFormat.BANNER
                val adConfigHolder = argument as AdConfigHolder
                val adUnitId: String = adConfigHolder.config.getAdUnit()
                val adsManager: AdsManager = AdsManager.getInstance()
                // The toast appears only in debug mode. Toast.makeText needs a thread with a
                // Looper, so this action is posted to one.
                if (adsManager.debugMode) {
                    Toast.makeText(
                        context,
                        "Showing ad unit: $adUnitId for $format",
                        Toast.LENGTH_SHORT,
                    ).show()
                    Objects.toString(format)
                }
            }
            4 -> ConfigWriter.write(target as ConfigWriter, argument as String)
            6 -> {
                val eventName = argument as String
                val key = target as String
                // An empty FloatArray spread as varargs passes no extra values with the event.
                EventRegistry.processEvent(eventName, key, *FloatArray(0))
            }
            8 -> (target as MaxInterstitialAd).showAd(argument as Activity)
            9 -> {
                val appId = argument as String
                val button = target as LoginButton
                // The gatekeeper lookup runs on the current thread. Its result goes back to the
                // button's activity UI thread as action 10, because views may only be touched
                // there.
                val facebookAppGateKeepers = P_2.k(appId, false)
                button.activity.runOnUiThread(
                    DispatchRunnable(
                        argument = facebookAppGateKeepers,
                        action = 10,
                        target = button,
                    ),
                )
            }
            10 -> {
                val loginButton = target as LoginButton
                // If the guard has disabled this button, nothing runs, including the null check
                // below.
                if (!ExceptionGuard.isDisabled(loginButton)) {
                    // The lookup may return null. Then the button is left unchanged.
                    val facebookAppGateKeepers = argument as L_2?
                    if (facebookAppGateKeepers != null) {
                        try {
                            // Applies only when flag c is set and the button is visible, so hidden
                            // or gone buttons are skipped.
                            if (facebookAppGateKeepers.c && loginButton.visibility == View.VISIBLE) {
                                loginButton.h(facebookAppGateKeepers.b)
                            }
                        } catch (th2: Throwable) {
                            ExceptionGuard.handleThrowable(loginButton, th2)
                        }
                    }
                }
            }
            11 -> TrustedWebActivityServiceConnectionPool.a(
                target as TrustedWebActivityServiceConnectionPool,
                argument as Uri,
            )
            12 -> ViewTransition.a(target as ViewTransition, argument as Array<View>)
            13 -> ResourcesCompat.FontCallback.a(
                target as ResourcesCompat.FontCallback,
                argument as Typeface,
            )
            14 -> SimpleBasePlayer.p(target as SimpleBasePlayer, argument as ListenableFuture<*>)
            15 -> AudioManagerCompat.a(target as Context, argument as ConditionVariable)
            // Actions 16 to 20 each send one media metrics event type to its own listener method.
            16 -> MediaMetricsListener.d(target as MediaMetricsListener, argument as TrackChangeEvent)
            17 -> MediaMetricsListener.c(target as MediaMetricsListener, argument as NetworkEvent)
            18 -> MediaMetricsListener.a(target as MediaMetricsListener, argument as PlaybackErrorEvent)
            19 -> MediaMetricsListener.b(target as MediaMetricsListener, argument as PlaybackMetrics)
            20 -> MediaMetricsListener.e(target as MediaMetricsListener, argument as PlaybackStateEvent)
            21 -> AudioRendererEventListener.EventDispatcher.m(
                target as AudioRendererEventListener.EventDispatcher,
                argument as String,
            )
            22 -> DefaultAudioSink.a(
                target as AudioSink.Listener,
                argument as AudioSink.AudioTrackConfig,
            )
            23 -> SphericalGLSurfaceView.b(
                target as SphericalGLSurfaceView,
                argument as SurfaceTexture,
            )
            24 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            25 -> `MultiInstanceInvalidationClient$callback$1`.e(
                target as MultiInstanceInvalidationClient,
                argument as Array<String>,
            )
            26 -> TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
            27 -> WorkerWrapper.a(target as WorkerWrapper, argument as ListenableFuture<*>)
            28 -> ConstraintTracker.a(target as List<*>, argument as ConstraintTracker)
            else -> WorkForegroundRunnable.a(target as WorkForegroundRunnable, argument as SettableFuture<*>)
        }
}
