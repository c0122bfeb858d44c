/*
 * Speaks text through one process-wide TextToSpeech engine held in static fields. The first speak
 * call builds the engine asynchronously and parks the request in pendingTask. The init callback
 * runs that task on success, or shuts everything down and reports an error. While the engine is
 * still starting, later calls replace the parked task; once it is ready they speak at once, and
 * each utterance flushes whatever is already queued. The locale comes from the app language
 * setting or the device locale, listener events are posted to the activity's UI thread only while
 * it is alive, and shutdown resets all static state so the next speak starts over.
 */
package com.galsavel.chatai.chathelper;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galsavel.chatai.utils.Utils;

import java.util.Locale;

/**
 * Utility responsible for initializing {@link TextToSpeech} and invoking speak requests. Handles
 * locale selection and optional lifecycle callbacks.
 */
public final class TextToSpeechHelper {

    private static final String TAG = "TextToSpeechHelper";
    /**
     * Every utterance uses this same id, so progress events cannot tell utterances apart; they
     * reach whichever listener was attached last.
     */
    private static final String TTS_UTTERANCE_ID = "chat_helper_tts";

    private static TextToSpeech textToSpeech;
    /**
     * Last locale actually applied, so repeated requests in the same language skip setLanguage.
     */
    private static Locale lastLocale;
    /**
     * False from engine construction until a successful init callback.
     */
    private static boolean engineReady;
    /**
     * Holds only the most recent request made while the engine starts; older waiting requests are
     * dropped.
     */
    private static Runnable pendingTask;

    private TextToSpeechHelper() {
        // Utility class.
    }

    /**
     * Attaches the caller's listener before speaking, so events go to the latest caller.
     * QUEUE_FLUSH cuts off any speech in progress. Both an ERROR return and an exception are
     * reported through the listener.
     */
    private static void speakInternal(
            AppCompatActivity activity,
            OnSpeakStateListener listener,
            Locale locale,
            String text) {

        if (textToSpeech == null) {
            dispatchError(activity,listener);
            return;
        }
        try {
            attachProgressListener(activity,listener);
            applyLocale(locale);

            int result = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, TTS_UTTERANCE_ID);
            if (result == TextToSpeech.ERROR) {
                dispatchError(activity,listener);
            }

        } catch (Exception t) {
            dispatchError(activity,listener);
        }
    }

    public static boolean isInitialized() {
        return textToSpeech != null;
    }

    public static void shutdown() {
        if (textToSpeech != null) {
            try {
                textToSpeech.stop();
                textToSpeech.shutdown();
            } catch (Exception ignored) {
            } finally {
                textToSpeech = null;
                lastLocale = null;
                engineReady = false;
                pendingTask = null;
            }
        }
    }

    public static void speak(AppCompatActivity activity, String text) {
        speak(activity, text, null);
    }

    public static void speak(AppCompatActivity activity, String text, @Nullable OnSpeakStateListener listener) {
        if (activity == null || activity.isFinishing() || text == null || text.trim().isEmpty()) {
            return;
        }

        String sanitizedText = text.trim();
        if (sanitizedText.isEmpty()) {
            return;
        }

        Locale preferredLocale = resolveLocale(activity);
        // The locale is resolved now and captured, so a deferred task speaks in the language
        // chosen at call time.
        Runnable speakTask = () -> speakInternal(activity, listener, preferredLocale, sanitizedText);

        try {

            if (textToSpeech == null) {
                engineReady = false;
                pendingTask = speakTask;
                // The init callback takes and clears pendingTask before acting. On failure,
                // shutdown resets the static state so a later call can try again.
                TextToSpeech engine = new TextToSpeech(activity.getApplicationContext(), status -> {
                    Runnable task = pendingTask;
                    pendingTask = null;
                    if (status == TextToSpeech.SUCCESS) {
                        engineReady = true;
                        if (task != null) {
                            task.run();
                        }
                    } else {
                        shutdown();
                        dispatchError(activity,listener);
                    }
                });
                // This case means the init callback already ran and failed before the engine was
                // stored, so the engine is released here instead of being kept.
                if (pendingTask == null && !engineReady) {
                    engine.shutdown();
                } else {
                    textToSpeech = engine;
                }
            } else if (!engineReady) {
                pendingTask = speakTask;
            } else {
                speakTask.run();
            }

        } catch (Exception t) {
            dispatchError(activity,listener);
        }
    }

    /**
     * Skips work when the locale equals the last one applied. Missing or unsupported language data
     * falls back to English, and English is recorded, so a later request for the same unsupported
     * locale tries setLanguage again.
     */
    private static void applyLocale(@Nullable Locale locale) {
        if (textToSpeech == null || locale == null) {
            return;
        }

        if (locale.equals(lastLocale)) {
            return;
        }

        try {
            int languageResult = textToSpeech.setLanguage(locale);
            if (languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                textToSpeech.setLanguage(Locale.ENGLISH);
                lastLocale = Locale.ENGLISH;
            } else {
                lastLocale = locale;
            }
        } catch (IllegalArgumentException | IllegalStateException ignored) {
            textToSpeech.setLanguage(Locale.ENGLISH);
            lastLocale = Locale.ENGLISH;
        }
    }

    /**
     * An empty setting uses the first configured device locale. Underscores become hyphens, e.g.
     * "pt_BR" becomes tag "pt-BR". If the tag parses to Locale.ROOT, the raw setting is used as a
     * language code instead. Any exception falls back to the configuration's locale field.
     */
    private static Locale resolveLocale(Context context) {
        Locale localeResult = Locale.ENGLISH;
        try {
            String languageSetting = Utils.getLanguage(context);
            if (languageSetting == null || languageSetting.trim().isEmpty()) {
                localeResult = context.getResources().getConfiguration().getLocales().get(0);
                return localeResult;
            }
            Locale resolved = Locale.forLanguageTag(languageSetting.replace('_', '-'));
            if (!Locale.ROOT.equals(resolved)) {
                return resolved;
            }
            Locale fallback = new Locale(languageSetting);
            return fallback;
        } catch (Exception ignored) {
            localeResult = context.getResources().getConfiguration().locale;
        }
        return localeResult;
    }

    private static void attachProgressListener(AppCompatActivity activity,@Nullable OnSpeakStateListener listener) {
        if (textToSpeech == null) {
            return;
        }
        // These callbacks arrive off the main thread, so every listener event is posted to the
        // activity's UI thread.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (listener != null) {
                    runOnUiThread(activity, listener::onStart);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                if (listener != null) {
                    runOnUiThread(activity, listener::onDone);
                }
            }

            // Both error overloads route to the same listener onError.
            @Override
            public void onError(String utteranceId) {
                dispatchError(activity,listener);
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                super.onStop(utteranceId, interrupted);
                if (listener != null) {
                    runOnUiThread(activity, listener::onStop);
                }
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                dispatchError(activity,listener);
            }
        });
    }

    private static void dispatchError(AppCompatActivity activity,@Nullable OnSpeakStateListener listener) {
        if (listener == null) {
            return;
        }
        runOnUiThread(activity, listener::onError);
    }

    /**
     * Events for a finishing or destroyed activity are dropped silently rather than posted.
     */
    private static void runOnUiThread(AppCompatActivity activity, Runnable runnable) {
        if (activity == null || runnable == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(runnable);
    }

    /**
     * All four methods are invoked on the UI thread, and only while the activity is alive.
     */
    public interface OnSpeakStateListener {
        void onStart();
        void onDone();
        void onError();
        void onStop();
    }
}
