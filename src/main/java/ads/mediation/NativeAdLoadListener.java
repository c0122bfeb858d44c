/*
 * Receives Pangle native ad load results for the NativeAdMapper held in AdLoaderState. On success,
 * it copies the title, description, button text, optional icon, media view and logo view into the
 * mapper, then reports success to the mapper's load callback. On error, it converts the code and
 * message with b_2.h and passes the result to onFailure.
 */
package ads.mediation;

import android.net.Uri;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public final class NativeAdLoadListener implements PAGNativeAdLoadListener {
    public final AdLoaderState holder;

    public NativeAdLoadListener(AdLoaderState holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        PAGNativeAd ad = (PAGNativeAd) obj;
        AdLoaderState holder = this.holder;
        NativeAdMapper mapper = (NativeAdMapper) holder.target;
        mapper.nativeAd = ad;

        PAGNativeAdData adData = ad.getNativeAdData();
        mapper.setHeadline(adData.getTitle());
        mapper.setBody(adData.getDescription());
        mapper.setCallToAction(adData.getButtonText());

        // The icon is optional. Without one, no icon image is set, and the icon's image URL is
        // parsed into a Uri only when it exists.
        if (adData.getIcon() != null) {
            mapper.setIcon(new NativeImage(Uri.parse(adData.getIcon().getImageUrl())));
        }

        // Click handling is overridden, so the mapper rather than the Google SDK is responsible
        // for recording clicks.
        mapper.setOverrideClickHandling(true);
        mapper.setMediaView(adData.getMediaView());
        mapper.setAdChoicesContent(adData.getAdLogoView());
        // onSuccess is called last, once all assets are set. The callback it returns is stored on
        // the mapper.
        mapper.nativeCallback = (MediationNativeAdCallback) mapper.loadCallback.onSuccess(mapper);
    }

    @Override
    public final void onError(int code, String msg) {
        AdError error = com.facebook.applinks.b_2.h(code, msg);
        error.toString();
        ((NativeAdMapper) this.holder.target).loadCallback.onFailure(error);
    }
}
