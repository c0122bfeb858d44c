/*
 * Waits for Adjust to report the device id, then copies the held attribution into a Bundle and
 * hands it to b_2.k. The Bundle carries the network, campaign, ad group, creative, tracker token
 * and name, click label and cost fields. The key passed with it depends on the is_reattributed
 * flag in the attribution's raw JSON response.
 */
package ads;

import android.os.Bundle;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAdidReadListener;

import org.json.JSONObject;

public final class AdjustAttributionForwarder implements OnAdidReadListener {
    public final AdjustAttribution attribution;

    public AdjustAttributionForwarder(AdjustAttribution adjustAttribution) {
        this.attribution = adjustAttribution;
    }

    @Override
    public final void onAdidRead(String str) {
        // c_2.c is given the "adjust_id" key and the reported id, and returns the Bundle that the
        // attribution fields below are added to.
        Bundle bundle = kotlin.collections.c_2.c("adjust_id", str);
        AdjustAttribution adjustAttribution = this.attribution;
        bundle.putString("network", adjustAttribution.network);
        bundle.putString("campaign", adjustAttribution.campaign);
        bundle.putString("adgroup", adjustAttribution.adgroup);
        bundle.putString("creative", adjustAttribution.creative);
        bundle.putString("trackerToken", adjustAttribution.trackerToken);
        bundle.putString("trackerName", adjustAttribution.trackerName);
        bundle.putString("clickLabel", adjustAttribution.clickLabel);
        bundle.putString("costType", adjustAttribution.costType);
        bundle.putString("costCurrency", adjustAttribution.costCurrency);
        // The flag stays false when jsonResponse is null, is not valid JSON or lacks the key,
        // because the exception is only printed. Those cases are therefore reported as
        // "user_attributions".
        boolean isReattributed = false;
        try {
            isReattributed = new JSONObject(adjustAttribution.jsonResponse).getBoolean("is_reattributed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isReattributed) {
            com.facebook.applinks.b_2.k(bundle, "user_reattributions");
        } else {
            com.facebook.applinks.b_2.k(bundle, "user_attributions");
        }
    }
}
