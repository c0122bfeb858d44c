/*
 * Posts one of two player-retry steps to run later against an Onboarding4Activity.
 */
package com.galsavel.chatai.activity;

public final class Onboarding4Runnable implements Runnable {
    public final Onboarding4Activity activity;
    public final int mode;

    public Onboarding4Runnable(Onboarding4Activity onboarding4Activity, int i) {
        this.mode = i;
        this.activity = onboarding4Activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 retries player initialization. Any other value retries playback through the
        // player listener's error path.
        switch (mode) {
            case 0:
                Onboarding4Activity.retryInitializePlayer(activity);
                break;
            default:
                Onboarding4Activity$playerListener$1.retryPlaybackAfterError(activity);
                break;
        }
    }
}
