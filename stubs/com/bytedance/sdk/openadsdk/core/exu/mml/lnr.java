// Stand-in: the ad SDK's (Pangle, renamed) video player host that mediaplayer/PositionTask reports to and
// app/remoteconfig/TaskRunner's kind 9 samples for stalls and progress; the player host is not rebuilt (see
// mediaplayer/PlayerHost). It keeps the progress listener and the sampling state that video.PlayerStateAccess
// reads and writes; the position (yt), whether a stall is tracked (mo), the duration (jtx) and whether
// playback is done (ud) are the SDK's own and are left to the concrete host.
package com.bytedance.sdk.openadsdk.core.exu.mml;

import mediaplayer.PlayerHost;

public abstract class lnr extends PlayerHost {
    public ProgressListener progressListener;
    public long lastPosition = Long.MIN_VALUE;
    public boolean buffering;
    public long stallTime;
    public long checkInterval = 200L;
    public long bufferingTime;
    public int bufferingCount;

    public abstract long yt();

    public abstract boolean mo();

    public abstract long jtx();

    public abstract boolean ud();

    /** Told of buffering starts and ends (info 701, 702) and of the position against the duration. */
    public interface ProgressListener {
        void onInfo(int what, int extra);

        void onProgress(long position, long duration);
    }
}
