// Firebase Messaging's renamed wake-lock step that merged code calls: hands on to the served
// firebase-messaging's own WakeLockHolder (same package), which releases the intent's wake lock.
package com.google.firebase.messaging;

import android.content.Intent;

public final class A_2 {
  public static void a(Intent intent) {
    WakeLockHolder.completeWakefulIntent(intent);
  }
}
