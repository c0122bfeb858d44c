// Stand-in: AdColony's mediation adapter for Google ads (an ad service, not rebuilt here): its
// banner listener (e_3), handed to AdColony's banner request.
package com.jirbo.adcolony;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public class AdColonyAdapter implements MediationBannerAdapter {
  public Object e_3;
}
