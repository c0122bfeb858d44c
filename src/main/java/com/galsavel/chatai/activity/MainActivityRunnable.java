package com.galsavel.chatai.activity;

import java.util.List;

/**
 * Runs one MainActivity step on a captured list. Mode picks the step, and any value outside 0 to 4
 * falls through to reloading the image generators.
 */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final List items;
    public final int mode;

    public MainActivityRunnable(MainActivity activity, List items, int i) {
        this.mode = i;
        this.activity = activity;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The list is handed on as given, with no null check.
        switch (mode) {
            case 0:
                MainActivity.applySyncedCharacters(activity, items);
                break;
            case 1:
                MainActivity.applySyncedImages(activity, items);
                break;
            case 2:
                MainActivity.applyLoadedImages(activity, items);
                break;
            case 3:
                MainActivity.applyLoadedCharacters(activity, items);
                break;
            case 4:
                MainActivity.syncCharactersToDb(activity, items);
                break;
            default:
                MainActivity.reloadImageGenerators(activity, items);
                break;
        }
    }
}
