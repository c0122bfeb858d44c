// Stand-in for Adjust's attribution record (an attribution service, not rebuilt here): the fields
// the app forwards.
package com.adjust.sdk;

public class AdjustAttribution {
  public String network;
  public String campaign;
  public String adgroup;
  public String creative;
  public String trackerToken;
  public String trackerName;
  public String clickLabel;
  public String costType;
  public String costCurrency;
  public String jsonResponse;
}
