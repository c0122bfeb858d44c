/*
 * Represents a native ad image by its URI only. getDrawable returns null and the scale is fixed at
 * 1.0, so any consumer has to load the picture from the URI.
 */
package ads.mediation;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeImage extends NativeAd.Image {
    public final Uri uri;
    public final double scale;

    public NativeImage(Uri uri) {
        this.uri = uri;
        this.scale = 1.0;
    }

    @Override
    public final Drawable getDrawable() {
        return null;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }
}
