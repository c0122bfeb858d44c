/*
 * Forwards each value an androidx lifecycle Observer receives to a network-state handler on one of
 * five activities, chosen by the selector fixed at construction. The stored activity must be the
 * type that selector expects, or onChanged throws ClassCastException.
 */
package com.galsavel.chatai.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

public final class ActivityObserver implements Observer {
    // Which activity handler this observer forwards changes to.
    public final int selector;
    public final AppCompatActivity activity;

    public ActivityObserver(AppCompatActivity appCompatActivity, int i) {
        this.selector = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                ChatActivity.observeNetwork$lambda$46((ChatActivity) this.activity, (Boolean) obj);
                return;
            case 1:
                MainActivity.startObserver$lambda$0((MainActivity) this.activity, (Boolean) obj);
                return;
            case 2:
                SettingActivity.setupObservers$lambda$2((SettingActivity) this.activity, (Boolean) obj);
                return;
            case 3:
                // Case 3 and the default unbox the Boolean, so a null value throws
                // NullPointerException here, while cases 0 to 2 pass the Boolean object on as it
                // is.
                SplashActivity.handleNetworkState((SplashActivity) this.activity, ((Boolean) obj).booleanValue());
                return;
            // Selectors 4 and up, and negatives, land here and need a SplashActivity2.
            default:
                SplashActivity2.handleNetworkState((SplashActivity2) this.activity, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
