// Stand-in for Mintegral's splash handler (an ad service, not rebuilt here): show() puts a plain
// "Ad" label into the container.
package com.mbridge.msdk.out;

import android.view.ViewGroup;
import android.widget.TextView;

public class MBSplashHandler {
    public void show(ViewGroup container) {
        TextView label = new TextView(container.getContext());
        label.setText("Ad");
        container.addView(label);
    }
}
