// Stand-in for Unity Ads' web-view container (an ad service, not rebuilt here): its window-insets
// step hands the insets on unchanged (no ad web view is shown).
package com.unity3d.ads.adplayer;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public final class AndroidWebViewContainer {
  public static WindowInsetsCompat b(AndroidWebViewContainer container, View view, WindowInsetsCompat insets) {
    return insets;
  }
}
