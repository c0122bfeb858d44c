// Stand-in for Google Mobile Ads' NativeAdOptions (an ad service, not rebuilt here).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
  NativeAdOptions() {}

  public static class Builder {
    public Builder setVideoOptions(VideoOptions options) {
      return this;
    }

    public Builder setRequestMultipleImages(boolean multiple) {
      return this;
    }

    public NativeAdOptions build() {
      return new NativeAdOptions();
    }
  }
}
