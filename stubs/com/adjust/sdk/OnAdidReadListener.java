// Stand-in for Adjust's ADID listener (an attribution service, not rebuilt here).
package com.adjust.sdk;

public interface OnAdidReadListener {
  void onAdidRead(String adid);
}
