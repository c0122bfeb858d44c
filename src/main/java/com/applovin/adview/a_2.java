package com.applovin.adview;

import android.view.WindowInsetsController;

/** Window helper of ChatHelper.hideNavigationBar. */
public final class a_2 {
    private a_2() {
    }

    /** Hidden system bars come back for a moment on a swipe from the edge. */
    public static void u(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
