/*
 * If the host reports that it is playing and has a player, pauses the player. It then calls
 * onPlayerPaused on each live SessionListener held by weak reference and sets state 206.
 */
package mediaplayer;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import media.LoadingSession;

public final class StartTask implements Runnable {

    public final PlayerHost owner;

    public StartTask(PlayerHost host) {
        this.owner = host;
    }

    @Override
    public final void run() {
        PlayerHost host = this.owner;
        if (host.isPlaying()) {
            if (PlayerHost.getPlayer(host) != null) {
                try {
                    PlayerHost.getPlayer(host).pause();
                    Iterator i = PlayerHost.getListeners(host).iterator();
                    while (i.hasNext()) {
                        WeakReference weakRef = (WeakReference) i.next();
                        // Null entries and collected listeners are skipped. A throw from pause or
                        // from a listener ends the loop and leaves the state unchanged.
                        if (weakRef != null && weakRef.get() != null) {
                            ((LoadingSession.SessionListener) weakRef.get()).onPlayerPaused(host);
                        }
                    }
                    PlayerHost.setState(host, 206);
                } catch (Throwable e) {
                    e.getMessage();
                }
            }
        }
    }
}
