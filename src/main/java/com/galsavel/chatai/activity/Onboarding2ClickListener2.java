/*
 * Click listener for the two onboarding-2 navigation buttons, forwarding to static handlers with
 * the clicked view.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class Onboarding2ClickListener2 implements View.OnClickListener {
    public final Onboarding2Activity activity;
    public final int mode;

    public Onboarding2ClickListener2(Onboarding2Activity onboarding2Activity, int i) {
        this.mode = i;
        this.activity = onboarding2Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 is back, and every other value is next. A listener built with the wrong mode
        // reverses the button's meaning.
        switch (mode) {
            case 0:
                Onboarding2Activity.handleBackClick(activity, view);
                break;
            default:
                Onboarding2Activity.handleNextClick(activity, view);
                break;
        }
    }
}
