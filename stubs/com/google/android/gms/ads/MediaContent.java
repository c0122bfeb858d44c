// Stand-in for Google Mobile Ads' media of a native ad (an ad service, not rebuilt here): its video
// controller.
package com.google.android.gms.ads;

public class MediaContent {
  private final VideoController videoController = new VideoController();

  public VideoController getVideoController() {
    return videoController;
  }
}
