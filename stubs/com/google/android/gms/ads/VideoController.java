// Stand-in for Google Mobile Ads' video controller of an ad's media (an ad service, not rebuilt
// here): it holds the lifecycle callbacks; the stand-in ads carry no video, so none is called.
package com.google.android.gms.ads;

public class VideoController {
  private VideoLifecycleCallbacks callbacks;

  public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  public abstract static class VideoLifecycleCallbacks {
    public void onVideoEnd() {}
  }
}
