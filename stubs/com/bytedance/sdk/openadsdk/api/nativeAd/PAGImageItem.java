// Stand-in for Pangle's image asset (an ad service, not rebuilt here): an image by its URL.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGImageItem {
  private final String imageUrl;

  public PAGImageItem(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }
}
