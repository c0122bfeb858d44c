package ads.mediation;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * Presents a Pangle native ad to Google mediation. NativeAdLoadListener maps the loaded ad's assets
 * onto it and keeps the callback Google returns for the ad's events.
 */
public final class NativeAdMapper extends com.google.android.gms.ads.mediation.UnifiedNativeAdMapper {
    public final MediationAdLoadCallback loadCallback;
    public PAGNativeAd nativeAd;
    public MediationNativeAdCallback nativeCallback;

    public NativeAdMapper(MediationAdLoadCallback callback) {
        this.loadCallback = callback;
    }
}
