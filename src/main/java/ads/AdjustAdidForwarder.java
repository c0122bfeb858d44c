/*
 * Wraps the device id Adjust reports under "value" in a Bundle and passes it to b_2.k with
 * "adjust_id".
 */
package ads;

import android.os.Bundle;

import com.adjust.sdk.OnAdidReadListener;

public final class AdjustAdidForwarder implements OnAdidReadListener {
    @Override
    public final void onAdidRead(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("value", str);
        com.facebook.applinks.b_2.k(bundle, "adjust_id");
    }
}
