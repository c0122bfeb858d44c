// Stand-in: a renamed image-loading helper (util.Checks) that nothing serves: check() fails off the
// main thread.
package util;

import android.os.Looper;

public final class Checks {
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
