// Stand-in: Meta Audience Network's media view (an ad SDK, not rebuilt): a plain frame holding its
// construction parameters and the media-view api that the SDK's dynamic loader makes for it;
// app/remoteconfig/TaskRunner's kind 4 replaces that api. No media is loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public final ConstructorParams mConstructorParams;
    public AdComponentViewApi mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(AdComponentViewApi api) {
        mAdComponentViewApi = api;
    }

    public static final class ConstructorParams {
        public final Context context;

        public ConstructorParams(Context context) {
            this.context = context;
        }
    }

    public interface AdComponentViewApi {}

    public interface MediaViewApi extends AdComponentViewApi {
        void initialize(ConstructorParams params, MediaView view);
    }
}
