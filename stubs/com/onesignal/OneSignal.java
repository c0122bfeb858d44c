// Stand-in for OneSignal's push SDK entry point (a push-notification service, not served here):
// only the notifications manager the home screen asks for. No service is reached.
package com.onesignal;

import com.onesignal.notifications.INotificationsManager;

public final class OneSignal {
    private static final INotificationsManager NOTIFICATIONS = new INotificationsManager();

    private OneSignal() {}

    public static INotificationsManager getNotifications() {
        return NOTIFICATIONS;
    }
}
