// Stand-in for Google's User Messaging Platform (UMP) entry point (a consent service, not rebuilt
// here): no form is required, so the listener hears at once, on the main looper, that it closed
// without error.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
  public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
  }
}
