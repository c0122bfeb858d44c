/*
 * Posts the stored position to the host's handler as message 106, boxed as a Long. It does nothing
 * when the host has no handler.
 */
package mediaplayer;

public final class PositionMessageTask implements Runnable {

    public final PlayerHost owner;
    public final long position;

    public PositionMessageTask(PlayerHost host, long position) {
        this.owner = host;
        this.position = position;
    }

    @Override
    public final void run() {
        PlayerHost host = this.owner;
        if (PlayerHost.getHandler(host) != null) {
            PlayerHost.getHandler(host).obtainMessage(106, Long.valueOf(this.position)).sendToTarget();
        }
    }
}
