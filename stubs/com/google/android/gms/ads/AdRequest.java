// Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt here): keeps what the app adds.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {
  public final Set<String> keywords;
  public final Map<String, String> customTargeting;

  AdRequest(Builder builder) {
    keywords = builder.keywords;
    customTargeting = builder.customTargeting;
  }

  public static class Builder {
    final Set<String> keywords = new LinkedHashSet<>();
    final Map<String, String> customTargeting = new LinkedHashMap<>();

    public Builder addKeyword(String keyword) {
      keywords.add(keyword);
      return this;
    }

    public Builder addCustomTargeting(String key, String value) {
      customTargeting.put(key, value);
      return this;
    }

    /**
     * The bundle is dropped in this stub, while the real builder keeps it for the named adapter.
     */
    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest(this);
    }
  }
}
