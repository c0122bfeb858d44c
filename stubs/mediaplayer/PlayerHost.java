// Stand-in: the ad SDK's (Pangle) video player host, which the mediaplayer tasks run on; the SDK is not
// rebuilt. It keeps the player, its handler, play state, prepared/released/muted flags, position and the
// session listeners. Whether it is playing, what a progress report does and the seven player callbacks
// are the SDK's own and are left to the concrete host.
package mediaplayer;

import com.bytedance.sdk.component.utils.koa;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.LoadingSession;

public abstract class PlayerHost implements PlayerController.PreparedListener, PlayerController.CompletionListener,
        PlayerController.ErrorListener, PlayerController.BufferingListener, PlayerController.SeekCompleteListener,
        PlayerController.InfoListener, PlayerController.VideoSizeListener {

    private PlayerController player;
    private koa handler;
    protected int state;
    protected boolean prepared;
    private boolean released;
    protected boolean muted;
    protected String playerTag;
    private long position;
    private final List<WeakReference<LoadingSession.SessionListener>> listeners = new CopyOnWriteArrayList<>();

    public abstract boolean isPlaying();

    /** Reports the position to the host's progress listeners. */
    protected abstract void reportProgress(long position);

    public boolean isReleased() {
        return released;
    }

    public static PlayerController getPlayer(PlayerHost host) {
        return host.player;
    }

    public static void setPlayer(PlayerHost host, PlayerController player) {
        host.player = player;
    }

    public static koa getHandler(PlayerHost host) {
        return host.handler;
    }

    public static void setHandler(PlayerHost host, koa handler) {
        host.handler = handler;
    }

    public static void setState(PlayerHost host, int state) {
        host.state = state;
    }

    public static void setPrepared(PlayerHost host, boolean prepared) {
        host.prepared = prepared;
    }

    public static void setReleased(PlayerHost host, boolean released) {
        host.released = released;
    }

    public static void setMuted(PlayerHost host, boolean muted) {
        host.muted = muted;
    }

    public static void setPlayerTag(PlayerHost host, String tag) {
        host.playerTag = tag;
    }

    public static void updatePosition(PlayerHost host, long position) {
        host.position = position;
    }

    public static void notifyProgress(PlayerHost host) {
        host.reportProgress(host.position);
    }

    public static List<WeakReference<LoadingSession.SessionListener>> getListeners(PlayerHost host) {
        return host.listeners;
    }
}
