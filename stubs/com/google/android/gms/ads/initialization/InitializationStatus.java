// Stand-in for Google Mobile Ads' InitializationStatus (an ad service, not rebuilt here): the
// stand-in runs no mediation adapters, so the status map is empty.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
  public Map<String, AdapterStatus> getAdapterStatusMap() {
    return Collections.emptyMap();
  }
}
