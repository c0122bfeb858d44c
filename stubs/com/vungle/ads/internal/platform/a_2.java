// Stand-in for Vungle's renamed platform helper (an ad service, not rebuilt here): keeps the
// app-set id it is handed.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public final class a_2 {
  public AppSetIdInfo appSetIdInfo;

  public static void a(a_2 platform, AppSetIdInfo info) {
    platform.appSetIdInfo = info;
  }
}
