/*
 * Delays wiring a generator fragment into MainActivity until the History fragment reports that its
 * view was created.
 */
package com.galsavel.chatai.activity;

import com.galsavel.chatai.fragment.History;
import com.galsavel.chatai.fragment.ImageGenerator;

public final class MainActivityViewCreatedListener implements History.OnViewCreatedListener {
    public final MainActivity activity;
    public final ImageGenerator generator;
    public final int mode;

    public MainActivityViewCreatedListener(MainActivity mainActivity, ImageGenerator imageGenerator, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.generator = imageGenerator;
    }

    @Override // com.galsavel.chatai.fragment.History.OnViewCreatedListener
    public final void onViewCreated() {
        // Mode 0 wires the ImageGenerator as the image generator. Any other value hands the same
        // ImageGenerator object to the video-generator setup.
        switch (mode) {
            case 0:
                activity.setupImageGeneratorFragment(generator);
                break;
            default:
                activity.setupVideoGenerator(generator);
                break;
        }
    }
}
