// Stand-in: the ad SDK's (Pangle, renamed) loading session; only the listener that the player host
// tells of a pause.
package media;

import mediaplayer.PlayerHost;

public interface LoadingSession {
    interface SessionListener {
        void onPlayerPaused(PlayerHost host);
    }
}
