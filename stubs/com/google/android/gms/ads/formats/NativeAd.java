// Stand-in for Google Mobile Ads' older native-ad format types (an ad service, not rebuilt here):
// only the image asset that a mediation adapter hands in.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
