package ads.model;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad with the unit it came from and the layout it is shown in.
 */
public class NativeAdWrapper extends AdWrapper {
    public NativeAd nativeAd;
    public String adUnitId;
    public int adType;
    public int formatCode;
    public int priority;
}
