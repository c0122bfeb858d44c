/*
 * Does nothing when the host already has a player. Otherwise it creates a MediaPlayerImpl, tags it
 * "0", registers the host as every event listener and prepares the player synchronously. Only a
 * successful prepare clears the host's released flag.
 */
package mediaplayer;

public final class PrepareTask implements Runnable {

    public final PlayerHost owner;

    public PrepareTask(PlayerHost host) {
        this.owner = host;
    }

    @Override
    public final void run() {
        PlayerHost host = this.owner;
        if (PlayerHost.getPlayer(host) == null) {
            // A creation failure is swallowed, and the null check below then ends the task with no
            // player.
            try {
                PlayerHost.setPlayer(host, new MediaPlayerImpl());
            } catch (Throwable e) {
                e.getMessage();
            }
            if (PlayerHost.getPlayer(host) == null) {
                return;
            } else {
                PlayerHost.getPlayer(host);
                PlayerHost.setPlayerTag(host, "0");
                // Because the host is passed as every listener type, it implements all seven
                // PlayerController listener interfaces.
                PlayerHost.getPlayer(host).setOnPreparedListener(host);
                PlayerHost.getPlayer(host).setOnCompletionListener(host);
                PlayerHost.getPlayer(host).setOnErrorListener(host);
                PlayerHost.getPlayer(host).setOnBufferingUpdateListener(host);
                PlayerHost.getPlayer(host).setOnSeekCompleteListener(host);
                PlayerHost.getPlayer(host).setOnInfoListener(host);
                PlayerHost.getPlayer(host).setOnVideoSizeChangedListener(host);
                // A prepare failure clears the player and the task returns without touching
                // the released flag.
                try {
                    PlayerHost.getPlayer(host).prepare();
                } catch (Throwable ignored) {
                    PlayerHost.setPlayer(host, null);
                    return;
                }
            }
            // This line is reached only after prepare() returns without throwing.
            PlayerHost.setReleased(host, false);
        }
    }
}
