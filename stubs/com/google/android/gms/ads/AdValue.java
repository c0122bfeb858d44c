// Stand-in for Google Mobile Ads' AdValue (an ad service, not rebuilt here): a paid event's value.
package com.google.android.gms.ads;

public class AdValue {
  private final long valueMicros;
  private final String currencyCode;

  public AdValue(long valueMicros, String currencyCode) {
    this.valueMicros = valueMicros;
    this.currencyCode = currencyCode;
  }

  public long getValueMicros() {
    return valueMicros;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }
}
