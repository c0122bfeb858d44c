/*
 * Applies one boolean to the host's player: kind 0 sets the mute state, and any other kind sets
 * looping.
 */
package mediaplayer;

public final class FlagTask implements Runnable {

    public final int kind;
    public final PlayerHost owner;
    public final boolean flag;

    public FlagTask(PlayerHost host, boolean z, int tag) {
        this.kind = tag;
        this.owner = host;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                boolean muted = this.flag;
                PlayerHost host = this.owner;
                // Muting is skipped once the host is released or has no player. The host's own
                // muted flag is updated before the player's, and any failure is swallowed.
                if (!host.isReleased() && PlayerHost.getPlayer(host) != null) {
                    try {
                        PlayerHost.setMuted(host, muted);
                        PlayerHost.getPlayer(host).setMuted(muted);
                    } catch (Throwable ignored) {
                    }
                }
                break;
            }
            default: {
                PlayerHost host = this.owner;
                // Looping checks only that a player exists, not whether the host is released, and
                // nothing catches a throw here.
                if (PlayerHost.getPlayer(host) != null) {
                    PlayerHost.getPlayer(host).setLooping(this.flag);
                }
                break;
            }
        }
    }
}
