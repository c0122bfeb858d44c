// Stand-in for Adjust's event (an attribution service, not rebuilt here): a token with a revenue.
package com.adjust.sdk;

public class AdjustEvent {
  public final String eventToken;
  public Double revenue;
  public String currency;

  public AdjustEvent(String eventToken) {
    this.eventToken = eventToken;
  }

  public void setRevenue(double revenue, String currency) {
    this.revenue = revenue;
    this.currency = currency;
  }
}
