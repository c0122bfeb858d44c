// Stand-in for Pangle's native-ad assets (an ad service, not rebuilt here): the texts, icon and
// views an ad was made with.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public class PAGNativeAdData {
  private final String title;
  private final String description;
  private final String buttonText;
  private final PAGImageItem icon;
  private final View mediaView;
  private final View adLogoView;

  public PAGNativeAdData(String title, String description, String buttonText, PAGImageItem icon, View mediaView, View adLogoView) {
    this.title = title;
    this.description = description;
    this.buttonText = buttonText;
    this.icon = icon;
    this.mediaView = mediaView;
    this.adLogoView = adLogoView;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getButtonText() {
    return buttonText;
  }

  public PAGImageItem getIcon() {
    return icon;
  }

  public View getMediaView() {
    return mediaView;
  }

  public View getAdLogoView() {
    return adLogoView;
  }
}
