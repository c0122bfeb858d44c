package com.google.android.material.navigation;

import android.content.Intent;
import android.graphics.Canvas;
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
import com.google.android.material.canvas.CanvasCompat;
import com.google.firebase.components.f;
import com.google.firebase.components.u_2;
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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import ads.AdRepository;
import ads.NativeAdController;

import callbacks.RequestSender;

import ads.mediation.AdCallbackAdapter;

import formats.AdFormat;

import json.JsonEncoderConfig;
import json.JsonEncoderContext;

import reports.CrashReportSender;

import state.AppState;

import transport.HttpRequest;
import transport.HttpResponse;
import transport.TransportBackend;

import utils.CoroutineUtils;

/**
 * Single callback object that routes each interface call to the target it holds, choosing the
 * handler by the kind passed at construction.
 */
public final class a_2 implements CanvasCompat.CanvasOperation, f, Continuation, OnCompleteListener, OnApplyWindowInsetsListener, OnSuccessListener, CustomRatingBar.OnRatingChangedListener, AITabAdapter.OnTabClickListener, MaxAdRevenueListener, RequestSender {
    /**
     * Only the methods that switch on this read it. The other methods cast the target straight
     * away, so the target must match the interface this object is registered as.
     */
    public final int a;
    public final Object b;

    public a_2(final Object target, final int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public HttpResponse sendRequest(final Object obj) throws IOException {
        final HttpRequest request = (HttpRequest) obj;
        final TransportBackend backend = (TransportBackend) b;
        backend.getClass();
        final URL url = request.url;
        if (Log.isLoggable(CoroutineUtils.makeTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", new Object[] {
                url
            });
        }
        final HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // 30000 ms is a 30 s connect limit. The read limit comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Kept off so redirect codes reach the check below instead of being followed silently.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        final String apiKey = request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Failures while writing the body: connection problems answer 500, encoding and other I/O problems 400
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            final AdCallbackAdapter encoder = backend.encoder;
            final AdRepository payload = request.payload;
            final BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            final JsonEncoderConfig config = (JsonEncoderConfig) encoder.config;
            final JsonEncoderContext context = new JsonEncoderContext(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.encode(payload);
            context.finish();
            // Flush here, before the try block closes the gzip stream. JSON text still held in the
            // writer's buffer would otherwise never be compressed or sent.
            context.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            Log.isLoggable(CoroutineUtils.makeTag("CctTransportBackend"), 6);
            return new HttpResponse(500, null, 0L);
        } catch (com.google.firebase.encoders.c_2 | IOException e) {
            Log.isLoggable(CoroutineUtils.makeTag("CctTransportBackend"), 6);
            return new HttpResponse(400, null, 0L);
        }
        final int responseCode = httpURLConnection.getResponseCode();
        final Integer value = responseCode;
        if (Log.isLoggable(CoroutineUtils.makeTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", new Object[] {
                value
            });
        }
        CoroutineUtils.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        CoroutineUtils.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Redirects are not followed automatically. 301, 302 and 307 return the Location URL so
        // the caller can resend there. A missing Location header makes new URL throw
        // MalformedURLException.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any other non-200 code returns without reading the body and with a zero delay.
            if (responseCode != 200) {
                return new HttpResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                // The only value kept from the body is the delay, in milliseconds. Status 200 is
                // the only path that can return a nonzero delay.
                return new HttpResponse(responseCode, null, NativeAdController.parse(new BufferedReader(new InputStreamReader(inputStream2))).delayMillis);
            }
        }
        final String headerField = httpURLConnection.getHeaderField("Location");
        return new HttpResponse(responseCode, new URL(headerField), 0L);
    }

    @Override
    public Object d(final u_2 container) {
        // Returns the held object whatever container is passed, so every lookup gets the same
        // instance.
        return b;
    }

    @Override
    public void onAdRevenuePaid(final MaxAd maxAd) {
        ((AppState) b).getClass();
        j.k(null, maxAd, AdFormat.APP_OPEN);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        // Kind 8 targets an AndroidWebViewContainer. Every other kind is treated as a WebView.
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
            case 6:
                ((D_2) b).b.trySetResult(null);
                break;
            case 7:
                ((ScheduledFuture) b).cancel(false);
                break;
            default:
                MyChatAi.handleTaskComplete((MyChatAi) b, task);
                break;
        }
    }

    @Override
    public void onRatingChanged(final int n) {
        DialogRatingBottomSheetKt.handleRatingChanged((DialogRatingBottomSheetKt) b, n);
    }

    @Override
    public void onSuccess(final Object o) {
        com.vungle.ads.internal.platform.a_2.a((com.vungle.ads.internal.platform.a_2) b, (AppSetIdInfo) o);
    }

    @Override
    public void onTabClick(final Category category, final int i) {
        AiAssistants.applyTabFilter((AiAssistants) this.b, category, i);
    }

    @Override
    public void run(final Canvas canvas) {
        NavigationView.a((NavigationView) b, canvas);
    }

    @Override
    public Object then(final Task task) throws Exception {
        switch (a) {
            case 2:
                ((CrashReportSender) b).getClass();
                // True whenever the task succeeded, even if the report file could not be deleted.
                // False only when the task failed.
                final boolean sent;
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
            case 3:
                CountDownLatch o = (CountDownLatch) b;
                // Releases one waiting thread. The task's own result is ignored.
                o.countDown();
                return null;
            default:
                final u_2 container = (u_2) b;
                container.getClass();
                // A failure caused by an IOException is rethrown as that IOException. Other
                // failures are wrapped by the task.
                final Bundle bundle = (Bundle) task.getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Precedence is registration_id, then unregistered, then error. The first non-null
                // value wins.
                final String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                final String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                final String string3 = bundle.getString("error");
                // The error value "RST" is reported as INSTANCE_ID_RESET. Any other error string
                // is thrown as its own message.
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string3 != null) {
                    throw new IOException(string3);
                }
                bundle.toString();
                new Throwable();
                // A bundle with none of the three keys fails the same way as a null bundle.
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
