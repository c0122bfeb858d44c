// Stand-in for OneSignal's Continue helper (a push-notification SDK, not served here): the
// result handler for a caller that wants no result.
package com.onesignal;

import java.util.function.Consumer;

public final class Continue {
    private Continue() {}

    public static <R> Consumer<R> none() {
        return result -> {};
    }
}
