// Stand-in for Firebase Messaging's renamed service bind request (its served class is private to
// the package): the task that completes once the bound service has handled the intent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class D_2 {
  public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
