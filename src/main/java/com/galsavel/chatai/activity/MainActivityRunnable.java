/*
 * Carries a list into one of six MainActivity methods so the call can be posted to run later.
 * Modes 0 to 3 apply synced or loaded characters and images. Mode 4 and any other value start
 * background syncs of characters or images.
 */
package com.galsavel.chatai.activity;

import java.util.List;

public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    /**
     * The same list reference is passed on without copying. Changes made to it before run()
     * executes are seen by the target.
     */
    public final List items;
    public final int mode;

    public MainActivityRunnable(MainActivity activity, List items, int i) {
        this.mode = i;
        this.activity = activity;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The targets are instance methods, so no cast is needed.
        switch (mode) {
            case 0:
                activity.applySyncedCharacters(items);
                break;
            case 1:
                activity.applySyncedImages(items);
                break;
            case 2:
                activity.applyLoadedImages(items);
                break;
            case 3:
                activity.applyLoadedCharacters(items);
                break;
            case 4:
                activity.syncCharactersInBackground(items);
                break;
            default:
                activity.syncImageInBackground(items);
                break;
        }
    }
}
