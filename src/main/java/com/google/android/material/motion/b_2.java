/*
 * Drives one of three view updates from a ValueAnimator's frames. The kind chosen at construction
 * fixes which update runs, and the target view must be of the type that branch casts it to.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.onesignal.inAppMessages.internal.display.impl.OneSignalAnimate;

/**
 * Routes animator updates to the helper selected by the kind passed at construction.
 */
public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int a;
    public final View b;

    public b_2(final View target, final int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        switch (a) {
            // Kind 0 needs a ClippableRoundedCornerLayout target and an animator that produces
            // Float values, or the casts throw ClassCastException.
            case 0:
                ((ClippableRoundedCornerLayout) b).updateCornerRadius((Float) animation.getAnimatedValue());
                break;
            case 1:
                // The scrim listener is requested from DrawerLayoutUtils again on every frame and
                // is not cached between updates.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener((DrawerLayout) b).onAnimationUpdate(animation);
                break;
            // Every kind other than 0 and 1 ends up here, with the raw animation and view passed
            // on.
            default:
                OneSignalAnimate.a(animation, b);
                break;
        }
    }
}
