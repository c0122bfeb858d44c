// Stand-in: the ad SDK's (Pangle, renamed) accessors of its video player host's sampling state
// (com.bytedance...mml.lnr), which app/remoteconfig/TaskRunner's kind 9 uses: the progress listener and
// what it is told, the last sampled position, the stall and buffering times and count, the check
// interval and the host's handler.
package video;

import com.bytedance.sdk.component.utils.koa;
import com.bytedance.sdk.openadsdk.core.exu.mml.lnr;

import mediaplayer.PlayerHost;

public final class PlayerStateAccess {
    private PlayerStateAccess() {}

    public static lnr.ProgressListener getListener(lnr player) {
        return player.progressListener;
    }

    public static void notifyInfo(lnr player, int what, int extra) {
        if (player.progressListener != null) player.progressListener.onInfo(what, extra);
    }

    public static void notifyProgress(lnr player, long position, long duration) {
        if (player.progressListener != null) player.progressListener.onProgress(position, duration);
    }

    public static long getLastPosition(lnr player) {
        return player.lastPosition;
    }

    public static void setLastPosition(lnr player, long position) {
        player.lastPosition = position;
    }

    public static boolean isBuffering(lnr player) {
        return player.buffering;
    }

    public static void setBuffering(lnr player, boolean buffering) {
        player.buffering = buffering;
    }

    public static long getStallTime(lnr player) {
        return player.stallTime;
    }

    public static void setStallTime(lnr player, long stallTime) {
        player.stallTime = stallTime;
    }

    public static long getCheckInterval(lnr player) {
        return player.checkInterval;
    }

    public static long getBufferingTime(lnr player) {
        return player.bufferingTime;
    }

    public static void setBufferingTime(lnr player, long bufferingTime) {
        player.bufferingTime = bufferingTime;
    }

    public static void countBuffering(lnr player) {
        player.bufferingCount++;
    }

    public static koa getHandler(lnr player) {
        return PlayerHost.getHandler(player);
    }
}
