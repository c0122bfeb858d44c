/*
 * Picks one action on the host by kind. Kinds 0 and 1 send message 101 to the host's handler, and
 * kind 2 sends 104. Kind 3 passes the handler to qdl.qdl().qdl and then clears it. Any other kind
 * resets the player, sets state 207 and marks it unprepared. Each message action is skipped when
 * the host has no handler.
 */
package mediaplayer;

import com.bytedance.sdk.component.jpc.qdl.qdl;
import com.bytedance.sdk.component.utils.koa;

public final class MessageTask implements Runnable {

    public final int kind;
    public final PlayerHost owner;

    public MessageTask(PlayerHost host, int tag) {
        this.kind = tag;
        this.owner = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PlayerHost host = this.owner;
                if (PlayerHost.getHandler(host) != null) {
                    PlayerHost.getHandler(host).sendEmptyMessage(101);
                }
                break;
            }
            case 1: {
                PlayerHost host = this.owner;
                if (PlayerHost.getHandler(host) != null) {
                    PlayerHost.getHandler(host).sendEmptyMessage(101);
                }
                break;
            }
            case 2: {
                PlayerHost host = this.owner;
                if (PlayerHost.getHandler(host) != null) {
                    PlayerHost.getHandler(host).sendEmptyMessage(104);
                }
                break;
            }
            default: {
                PlayerHost resetHost;
                if (kind == 3) {
                    PlayerHost host = this.owner;
                    // Kind 3 needs both a handler and its Looper. The handler is set to null only
                    // after the qdl call returns normally, so if that call throws, the handler
                    // stays set.
                    if (PlayerHost.getHandler(host) != null && PlayerHost.getHandler(host).getLooper() != null) {
                        try {
                            qdl.qdl().qdl(PlayerHost.getHandler(host));
                            PlayerHost.setHandler(host, (koa) null);
                        } catch (Throwable ignored) {
                        }
                    }
                    break;
                } else {
                    resetHost = this.owner;
                    try {
                        // There is no null check on the player. A missing player or a failed reset
                        // throws inside the try, leaving the state and prepared flag unchanged.
                        PlayerHost.getPlayer(resetHost).reset();
                        PlayerHost.setState(resetHost, 207);
                        PlayerHost.setPrepared(resetHost, false);
                    } catch (Throwable ignored) {
                    }
                    break;
                }
            }
        }
    }
}
