// Stand-in for OneSignal's notifications manager (a push-notification service, not served here).
// No push service runs, so no permission is ever granted through it: a request answers false.
package com.onesignal.notifications;

import java.util.function.Consumer;

public final class INotificationsManager {
    public void requestPermission(boolean fallbackToSettings, Consumer<? super Boolean> result) {
        result.accept(Boolean.FALSE);
    }
}
