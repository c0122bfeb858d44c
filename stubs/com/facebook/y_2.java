// Stand-in: the renamed Meta SDK entry (com.facebook.y_2, an analytics service that nothing serves
// here). a() is the application context the SDK was given (it throws until one is set), b() the
// app id, g() whether the user limited event and data usage.
package com.facebook;

import android.content.Context;

public final class y_2 {
    public static final y_2 a = new y_2();
    public static Context applicationContext;

    public static Context a() {
        if (applicationContext == null) throw new IllegalStateException("The SDK has not been initialized");
        return applicationContext;
    }

    public static String b() {
        return FacebookSdk.getApplicationId();
    }

    public static boolean g(Context context) {
        return context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                .getBoolean("limitEventUsage", false);
    }
}
