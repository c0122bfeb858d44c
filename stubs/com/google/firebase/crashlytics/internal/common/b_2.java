// Stand-in for Firebase Crashlytics' renamed crash-report record (a Firebase service, not rebuilt
// here): the report's id and its file.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public final class b_2 {
  public String b;
  public File c;
}
