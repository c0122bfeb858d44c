// Stand-in: Meta Audience Network's dynamic loader (an ad SDK, not rebuilt): it makes the media-view
// api of a MediaView, which keeps the view it serves and its parameters; no ad media is loaded.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    public static Loader makeLoader(Context context) {
        return new Loader();
    }

    public static final class Loader {
        public MediaView.MediaViewApi createMediaViewApi() {
            return new PlainMediaViewApi();
        }
    }

    static final class PlainMediaViewApi implements MediaView.MediaViewApi {
        MediaView view;
        MediaView.ConstructorParams params;

        @Override
        public void initialize(MediaView.ConstructorParams params, MediaView view) {
            this.params = params;
            this.view = view;
        }
    }
}
