/*
 * Runs one static helper picked by the RunnableDispatcher's kind, passing its first, second and
 * third values cast to that helper's parameter types. The helpers belong to media3, Room,
 * WorkManager and AppLovin. The kind alone picks the casts, so the dispatcher must already hold
 * values of the matching types, and nothing is returned.
 */
package app.remoteconfig

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsSession
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import com.applovin.impl.a5_2
import com.applovin.impl.b5_2
import com.applovin.impl.c2_2
import com.applovin.impl.c4_2
import com.applovin.impl.d2_2
import com.applovin.impl.e1_2
import com.applovin.impl.h7_2
import com.applovin.impl.i8
import com.applovin.impl.l8
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n5_2
import com.applovin.impl.q2_2
import com.applovin.impl.q4
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v1
import com.applovin.impl.z2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

/*
 * Kinds 4 to 28 and the last branch of RunnableDispatcher.run, moved here unchanged: kinds 4 to 11
 * call renamed members (`c`, `a`, `h`, `e`, `k`, `b`) of the served media3 Util, audio and DRM event
 * dispatchers and preload manager, Room's QueryInterceptorDatabase (internal there) and WorkManager's
 * WorkerUpdater that the real classes do not have; kinds 12 to 28 and the last branch run about thirty
 * renamed AppLovin internals that nothing serves. So this file stays out of the build.
 */
internal fun RunnableDispatcher.runOtherKind() {
        // Every cast is to a nullable type, so a null value passes through to the helper. A
        // non-null value of another class throws ClassCastException before the helper runs.
        when (kind) {
            // Kinds 4 to 28 forward the three values, in order, to one static helper each. Any
            // kind not listed, including a negative one, takes the last branch.
            4 -> Util.c(first as ListenableFuture<Any?>?, second as SettableFuture<Any?>?, third as AsyncFunction<Any?, Any?>?)
            // third is passed uncast, as Any?, so any value or null reaches the helper as is.
            5 -> Util.a(first as SettableFuture<Any?>?, second as Runnable?, third)
            6 -> AudioRendererEventListener.EventDispatcher.h(first as AudioRendererEventListener.EventDispatcher?, second as Format?, third as DecoderReuseEvaluation?)
            7 -> DrmSessionEventListener.EventDispatcher.e(first as DrmSessionEventListener.EventDispatcher?, second as DrmSessionEventListener?, third as Exception?)
            // The type argument is not checked at run time, only the raw class, so a manager of
            // any type argument passes this cast; the list and future casts of other kinds behave
            // alike.
            8 -> BasePreloadManager.c(first as BasePreloadManager<Any?>?, second as PreloadException?, third as MediaSource?)
            // Kinds 9 and 10 reach two helpers of the same class and the kind decides which, so an
            // ArrayList third value under kind 9 fails the Array cast.
            9 -> QueryInterceptorDatabase.k(first as QueryInterceptorDatabase?, second as String?, third as Array<Any?>?)
            10 -> QueryInterceptorDatabase.a(first as QueryInterceptorDatabase?, second as String?, third as ArrayList<Any?>?)
            // This is WorkManager's own SettableFuture, named in full because the one imported for
            // kinds 4 and 5 is Guava's; a Guava future fails the cast here.
            11 -> WorkerUpdater.b(first as androidx.work.impl.utils.futures.SettableFuture<Any?>?, second as WorkManagerImpl?, third as WorkRequest?)
            12 -> com.applovin.impl.adview.a_2.o(first as com.applovin.impl.adview.a_2?, second as String?, third as String?)
            13 -> c4_2.g(first as c4_2?, second as View?, third as List<Any?>?)
            14 -> c4_2.a(first as c4_2?, second as String?, third as Runnable?)
            15 -> d2_2.b(first as d2_2?, second as c2_2?, third as List<Any?>?)
            16 -> e1_2.b(first as e1_2?, second as com.applovin.impl.sdk.ad.b_2?, third as CustomTabsSession?)
            17 -> e1_2.a(first as e1_2?, second as List<Any?>?, third as CustomTabsSession?)
            18 -> h7_2.b(first as com.applovin.impl.sdk.k_2?, second as String?, third as com.applovin.impl.sdk.ad.b_2?)
            19 -> i8.d(first as i8?, second as com.applovin.impl.sdk.network.e?, third as AppLovinPostbackListener?)
            // The first value here is a WebView, not an instance of the helper's own class; kinds
            // 4, 5, 11, 18, 25 and 28 likewise lead with a value of another type.
            20 -> l8.d(first as WebView?, second as String?, third as q4?)
            21 -> MaxAdViewImpl.l(first as MaxAdViewImpl?, second as com.applovin.impl.mediation.ads.a_2.a_3?, third as com.applovin.impl.i?)
            // Kinds 22 and 23 call two helpers of one nested class whose third values differ, a
            // MaxAd or a MaxError; handing either one to the other kind fails its cast.
            22 -> MaxFullscreenAdImpl.b_2.a(first as MaxFullscreenAdImpl.b_2?, second as z2?, third as MaxAd?)
            23 -> MaxFullscreenAdImpl.b_2.b(first as MaxFullscreenAdImpl.b_2?, second as String?, third as MaxError?)
            24 -> n5_2.e(first as n5_2?, second as b5_2?, third as a5_2.a_2?)
            25 -> q2_2.Q(first as MaxAdReviewListener?, second as String?, third as MaxAd?)
            26 -> q4.a(first as q4?, second as Executor?, third as q4.b_2?)
            27 -> com.applovin.impl.sdk.network.b_2.e(first as com.applovin.impl.sdk.network.b_2?, second as com.applovin.impl.sdk.network.d_2?, third as AppLovinPostbackListener?)
            28 -> ImageViewUtils.g(first as com.applovin.impl.sdk.k_2?, second as Bitmap?, third as ImageView?)
            else -> v1.l(first as v1?, second as com.applovin.impl.b_2?, third as q4?)
        }
}
