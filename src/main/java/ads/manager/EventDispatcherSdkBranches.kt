package ads.manager

import android.content.Context
import android.os.Bundle
import android.util.Pair
import app.purchase.BillingManager
import app.sdk.bridge.AppSdkBridge
import app.sdk.bridge.BridgeComponent
import ads.format.AdFormat
import safety.ExceptionGuard
import com.ads.control.broadcast.FacebookBroadcastReceiver
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.facebook.a0_2
import com.facebook.internal.L_2
import com.facebook.y_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.components.f
import com.google.firebase.components.u_2
import org.json.JSONObject
import session.SessionCallback
import session.SessionTracker

/*
 * The members of EventDispatcher other than the purchase acknowledgement and the app-open paid
 * event, moved here unchanged with the class header they were declared under: a Firebase component
 * factory and Facebook's app-activation session start. None has a caller in the app and their types are not in this
 * build, so this file stays out of it.
 */
/**
 * One class serves several callback interfaces. Each callback casts source and payload to its own
 * types, so a mismatched pair throws ClassCastException: onPaidEvent needs AppOpenLoadCallback2
 * and AppOpenAd, d needs String and AppSdkBridge.
 */
class EventDispatcher(val source: Any?, val payload: Any?) :
    OnPaidEventListener, FacebookBroadcastReceiver.Listener, AcknowledgePurchaseResponseListener,
    SessionCallback, f {

    override fun d(container: u_2): Any {
        val ctx = container.get(Context::class.java) as Context
        val sdkConfig = (payload as AppSdkBridge).extract(ctx)
        return BridgeComponent(source as String, sdkConfig)
    }


    override fun logAppActivation() {
        val packageName = payload as String
        // Nothing runs while SessionTracker is flagged by ExceptionGuard. Any throwable goes to
        // ExceptionGuard and is not rethrown.
        if (!ExceptionGuard.isCrashing(SessionTracker::class.java)) {
            try {
                // A null source or a false j means no session is started.
                val hasActiveSession = (source as L_2?)?.j == true
                val adsAccessor = y_2.a
                val config = a0_2.a
                var isSdkEnabled = false
                // isSdkEnabled stays false when a0_2 is flagged or throws, which also blocks the
                // start.
                if (!ExceptionGuard.isCrashing(a0_2::class.java)) {
                    try {
                        a0_2.a.e()
                        isSdkEnabled = a0_2.g.a()
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(a0_2::class.java, th)
                    }
                }

                if (hasActiveSession && isSdkEnabled) {
                    val tracker = SessionTracker
                    if (ExceptionGuard.isCrashing(tracker)) return
                    try {
                        // Start only once
                        if (SessionTracker.started) return
                        // The flag is set before execute, so a throwing execute still blocks every
                        // later attempt.
                        SessionTracker.started = true
                        y_2.d().execute(com.facebook.appevents.y_2(packageName, 1))
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(tracker, th)
                    }
                }
            } catch (th: Throwable) {
                ExceptionGuard.handleThrowable(SessionTracker::class.java, th)
            }
        }
    }
}

