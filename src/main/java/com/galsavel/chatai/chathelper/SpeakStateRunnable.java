/*
 * Runnable that reports one fixed speech state to an OnSpeakStateListener when run, so the
 * callback can be posted to another thread instead of called in place.
 */
package com.galsavel.chatai.chathelper;

public final class SpeakStateRunnable implements Runnable {
    public final int action;
    public final TextToSpeechHelper.OnSpeakStateListener listener;

    public SpeakStateRunnable(TextToSpeechHelper.OnSpeakStateListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // 0 maps to onError, 1 to onStart and 2 to onStop; every other code, including negatives,
        // is treated as onDone.
        switch (action) {
            case 0:
                listener.onError();
                return;
            case 1:
                listener.onStart();
                return;
            case 2:
                listener.onStop();
                return;
            default:
                listener.onDone();
                return;
        }
    }
}
