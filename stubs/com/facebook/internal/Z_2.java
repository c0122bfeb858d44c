// Stand-in: a renamed Meta SDK helper (com.facebook.internal.Z_2), an analytics service's internal
// that nothing serves: b() hands the flag to the callback; a() asks whether the feature is on, and as no
// feature settings are fetched here (see FetchedAppSettingsManager), tells it off.
package com.facebook.internal;

public final class Z_2 {
    public static void b(Y_2 callback, boolean enabled) {
        callback.a(enabled);
    }

    public static void a(Y_2 callback) {
        b(callback, false);
    }
}
