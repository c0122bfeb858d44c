// Stand-in for Pangle's native ad (an ad service, not rebuilt here): the data it was loaded with.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeAd {
  private final PAGNativeAdData data;

  public PAGNativeAd(PAGNativeAdData data) {
    this.data = data;
  }

  public PAGNativeAdData getNativeAdData() {
    return data;
  }
}
