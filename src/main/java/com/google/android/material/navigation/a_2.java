/*
 * Packs many unrelated callbacks into one object that holds a single target and an integer kind.
 * Each interface method casts the target to the type it expects. Several methods ignore the kind
 * entirely. The insets, task-completion and continuation callbacks switch on it and fall back to a
 * default target type for kinds they do not match. The caller must pair kind and target correctly,
 * because a mismatch only shows up as a ClassCastException when the callback fires.
 */
package com.google.android.material.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.facebook.appevents.j;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.A_2;
import com.google.firebase.messaging.D_2;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.services.core.webview.WebView;
import com.galsavel.chatai.MyChatAi;
import com.galsavel.chatai.adapter.AITabAdapter;
import com.galsavel.chatai.dialog.CustomRatingBar;
import com.galsavel.chatai.dialog.DialogRatingBottomSheetKt;
import com.galsavel.chatai.fragment.AiAssistants;
import com.galsavel.chatai.model.Category;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;




import ads.format.AdFormat;


import reports.CrashReportSender;

import ads.manager.AdsState;



/**
 * Single callback object that routes each interface call to the target it holds, choosing the
 * handler by the kind passed at construction.
 */
public final class a_2 implements ComponentFactory, Continuation, OnCompleteListener, OnApplyWindowInsetsListener, OnSuccessListener, CustomRatingBar.OnRatingChangedListener, AITabAdapter.OnTabClickListener, MaxAdRevenueListener {
    /**
     * Picks the branch in the switching callbacks. The kinds matched are 2, 3, 5, 6, 7 and 8, and
     * any other value takes each method's default branch.
     */
    public final int a;
    /**
     * Target object, whose runtime type must match whatever the invoked callback casts it to.
     */
    public final Object b;

    public a_2(final Object target, final int kind) {
        this.a = kind;
        this.b = target;
    }

    /**
     * Ignores the kind and returns the stored target, so the component container gets the same
     * instance on every call.
     */
    @Override
    public Object create(final ComponentContainer container) {
        return b;
    }

    /**
     * Ignores the kind. The getClass call throws NullPointerException on a null target before the
     * revenue is reported with a null first argument and the APP_OPEN format.
     */
    @Override
    public void onAdRevenuePaid(final MaxAd maxAd) {
        ((AdsState) b).getClass();
        j.k(null, maxAd, AdFormat.APP_OPEN);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        // Kind 8 routes insets to an AndroidWebViewContainer target, and every other kind treats
        // the target as a WebView.
        switch (a) {
            case 8:
                return AndroidWebViewContainer.b((AndroidWebViewContainer) b, view, insets);
            default:
                return WebView.a((WebView) b, view, insets);
        }
    }

    @Override
    public void onComplete(final Task task) {
        switch (a) {
            case 5:
                A_2.a((Intent) b);
                break;
            // Kind 6 completes the task source held by the D_2 target with a null result;
            // trySetResult leaves an already completed source unchanged instead of throwing.
            case 6:
                ((D_2) b).b.trySetResult(null);
                break;
            // Kind 7 cancels the scheduled future without interrupting it if it is already
            // running.
            case 7:
                ((ScheduledFuture) b).cancel(false);
                break;
            // Kinds other than 5, 6 and 7 forward the finished task to MyChatAi, so an unexpected
            // kind paired with another target fails on the cast.
            default:
                MyChatAi.handleTaskComplete((MyChatAi) b, task);
                break;
        }
    }

    /**
     * Ignores the kind and forwards the new rating unchanged to the bottom sheet so it can update
     * its button text.
     */
    @Override
    public void onRatingChanged(final int n) {
        ((DialogRatingBottomSheetKt) b).updateButtonText(n);
    }

    /**
     * The success value must be an AppSetIdInfo, and it is handed to the static helper together
     * with the target.
     */
    @Override
    public void onSuccess(final Object o) {
        com.vungle.ads.internal.platform.a_2.a((com.vungle.ads.internal.platform.a_2) b, (AppSetIdInfo) o);
    }

    @Override
    public void onTabClick(final Category category, final int i) {
        ((AiAssistants) this.b).filterDataByTab(category, i);
    }

    /**
     * Kind 2 turns a crash-report task into a Boolean, kind 3 releases a latch, and every other
     * kind parses a registration reply bundle.
     */
    @Override
    public Object then(final Task task) throws Exception {
        switch (a) {
            case 2:
                ((CrashReportSender) b).getClass();
                final boolean sent;
                // The result is true whenever the task succeeded, even if the report file could
                // not be deleted, so false means only that the task itself failed.
                if (task.isSuccessful()) {
                    final com.google.firebase.crashlytics.internal.common.b_2 report = (com.google.firebase.crashlytics.internal.common.b_2) task.getResult();
                    final String reportId = report.b;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    final File reportFile = report.c;
                    if (reportFile.delete()) {
                        reportFile.getPath();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    } else {
                        reportFile.getPath();
                    }
                    sent = true;
                } else {
                    task.getException();
                    sent = false;
                }
                return sent;
            // Counting down lets a thread waiting on the latch continue once the task finishes,
            // whatever its outcome. The continuation's own result is null.
            case 3:
                CountDownLatch o = (CountDownLatch) b;
                o.countDown();
                return null;
            default:
                final ComponentContainer container = (ComponentContainer) b;
                container.getClass();
                // getResult with IOException.class rethrows an IOException raised by the task
                // directly, rather than wrapping it.
                final Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in a fixed order. For example, a bundle holding both
                // registration_id and error returns the id, and a bundle holding only error "RST"
                // throws INSTANCE_ID_RESET.
                final String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                final String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                final String string3 = bundle.getString("error");
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                // Any other error text becomes the exception message. A bundle with none of the
                // three keys falls through to SERVICE_NOT_AVAILABLE.
                if (string3 != null) {
                    throw new IOException(string3);
                }
                bundle.toString();
                new Throwable();
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
