/*
 * A stateless Runnable that calls SettingActivity's static progress hook.
 */
package com.galsavel.chatai.activity;

public final class SettingActivityRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        SettingActivity.onProgressUpdated();
    }
}
