// Stand-in for OneSignal's in-app message animations (a messaging SDK that nothing serves here):
// a() is its colour animator's update step, which paints the view's background the animated colour.
package com.onesignal.inAppMessages.internal.display.impl;

import android.animation.ValueAnimator;
import android.view.View;

public final class OneSignalAnimate {
    public static void a(ValueAnimator animation, View view) {
        view.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
