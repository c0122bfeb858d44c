/*
 * Wraps one of four activity steps as a no-argument Kotlin callback, chosen by mode and run on the
 * activity given at construction. Each branch casts the stored activity to a specific subclass, so
 * mode and activity type must agree. Mode 2 with anything but a NativeFullScreenCharacter throws
 * ClassCastException only when invoked, not when constructed.
 */
package com.galsavel.chatai.activity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityFunction0 implements Function0 {
    public final int mode;
    public final AppCompatActivity activity;

    public ActivityFunction0(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Whatever the static call returns becomes the callback's result. Any mode other than 0 to
        // 2 is treated as the splash language setup.
        switch (mode) {
            case 0:
                return SplashActivity2$handleShowAdOpen$1.navigateToNextScreen((SplashActivity2) this.activity);
            case 1:
                return LanguageActivity.getScreenArgs((LanguageActivity) this.activity);
            case 2:
                return NativeFullScreenCharacter.showNativeAd((NativeFullScreenCharacter) this.activity);
            default:
                return SplashActivity.setupLanguage((SplashActivity) this.activity);
        }
    }
}
