// Stand-in for Firebase Analytics (an analytics service that no registry here serves): one instance
// per process that writes each logged event and its parameters to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    /** The same event log in the argument order the ads library's consent code calls it with. */
    public void a(Bundle params, String name) {
        logEvent(name, params);
    }
}
