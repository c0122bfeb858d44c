/*
 * Posts either a page advance or video playback for one onboarding-3 page index.
 */
package com.galsavel.chatai.activity;

public final class Onboarding3Runnable implements Runnable {
    public final Onboarding3Activity activity;
    public final int index;
    public final int mode;

    /**
     * The index comes before the mode in the arguments. For example, new Onboarding3Runnable(a, 2,
     * 0) stores index 2 and mode 0.
     */
    public Onboarding3Runnable(Onboarding3Activity onboarding3Activity, int i, int i2) {
        this.mode = i2;
        this.activity = onboarding3Activity;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                Onboarding3Activity.advanceToNextPage(activity, index);
                break;
            default:
                // Fetches the adapter at run time rather than at construction, so it uses whatever
                // adapter the activity holds then.
                activity.getOnboardingAdapter().playVideoAtPosition(index);
                break;
        }
    }
}
