// Stand-in: AppLovin's shaded OkHttp helper (com.applovin.shadow.okhttp3.internal.Util), an ad SDK's
// copy that nothing serves; b() hands on to the real okhttp3 thread factory.
package com.applovin.shadow.okhttp3.internal;

public final class Util {
    /** A thread named name, daemon or not, that runs runnable. */
    public static Thread b(String name, boolean daemon, Runnable runnable) {
        return okhttp3.internal.Util.threadFactory(name, daemon).newThread(runnable);
    }
}
