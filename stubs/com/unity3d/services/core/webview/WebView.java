// Stand-in for Unity Ads' web view (an ad service, not rebuilt here): its window-insets step hands
// the insets on unchanged (no ad web view is shown).
package com.unity3d.services.core.webview;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public final class WebView {
  public static WindowInsetsCompat a(WebView webView, View view, WindowInsetsCompat insets) {
    return insets;
  }
}
