package mediaplayer;

import com.bytedance.sdk.openadsdk.core.exu.mml.lnr;

/**
 * Updates progress and reschedules itself through message 100 for as long as a handler exists.
 */
public final class PositionTask implements Runnable {

    public long position;
    public final lnr owner;
    public boolean paused;

    public PositionTask(lnr owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        lnr owner = this.owner;
        if (PlayerHost.getPlayer(owner) != null) {
            try {
                // Unless paused, the reported position is the smaller of position and duration; for
                // example, position 3000 with duration 10000 reports 3000. notifyProgress runs
                // even when paused.
                if (!this.paused) {
                    long duration = PlayerHost.getPlayer(owner).getDuration();
                    PlayerHost.updatePosition(owner, Math.min(this.position, duration));
                }
                PlayerHost.notifyProgress(owner);
            } catch (Throwable e) {
                e.toString();
            }
        }
        // Message 100 is re-sent with no delay even when there is no player.
        if (PlayerHost.getHandler(owner) != null) {
            PlayerHost.getHandler(owner).sendEmptyMessageDelayed(100, 0L);
        }
    }
}
