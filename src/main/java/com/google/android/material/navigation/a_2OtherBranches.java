package com.google.android.material.navigation;

import android.graphics.Canvas;
import android.util.Log;

import com.google.android.material.canvas.CanvasCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import ads.AdRepository;
import ads.NativeAdController;

import callbacks.RequestSender;

import ads.mediation.AdCallbackAdapter;

import json.JsonEncoderConfig;
import json.JsonEncoderContext;

import transport.HttpRequest;
import transport.HttpResponse;
import transport.TransportBackend;

import utils.CoroutineUtils;

/*
 * a_2's datatransport request sender and canvas operation, moved here unchanged: the sender runs
 * renamed datatransport and firebase-encoders-json internals (the CCT backend, its request and
 * response, the JSON encoder's config and context, the log response parser) this build does not
 * have, and run(Canvas) calls a renamed member `a` of the served material NavigationView that the
 * real class does not have. In their version the class header reads `public final class a_2
 * implements CanvasCompat.CanvasOperation, ..., RequestSender`, with the fields `a` (kind) and `b`
 * (target) of a_2.
 */
public final class a_2OtherBranches implements CanvasCompat.CanvasOperation, RequestSender {
    public final int a;
    public final Object b;

    public a_2OtherBranches(final Object target, final int kind) {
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
    public void run(final Canvas canvas) {
        NavigationView.a((NavigationView) b, canvas);
    }
}
