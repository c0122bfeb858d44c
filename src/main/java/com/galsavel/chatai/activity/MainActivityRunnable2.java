/*
 * Posts one of six MainActivity steps as a Runnable, drawn from startObserver, onResume,
 * initializeApp and the ViewPager transition setup. Each instance is fixed to one step.
 */
package com.galsavel.chatai.activity;

public final class MainActivityRunnable2 implements Runnable {
    // Which task of the activity this runnable runs.
    public final int selector;
    public final MainActivity activity;

    public MainActivityRunnable2(MainActivity mainActivity, int i) {
        this.selector = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Selectors 1, 2 and 4 are all onResume steps, spread between the startObserver and
        // initializeApp cases.
        switch (this.selector) {
            case 0:
                MainActivity.startObserver$lambda$5$lambda$4(this.activity);
                return;
            case 1:
                MainActivity.onResume$lambda$1(this.activity);
                return;
            case 2:
                MainActivity.onResume$lambda$7(this.activity);
                return;
            case 3:
                MainActivity.initializeApp$lambda$9(this.activity);
                return;
            case 4:
                MainActivity.onResume$lambda$8(this.activity);
                return;
            // Selector 5 and any unlisted value run optimizeViewPagerTransitions.
            default:
                MainActivity.optimizeViewPagerTransitions(this.activity);
                return;
        }
    }
}
