// Stand-in: the ad SDK's (Pangle, renamed) pool of player handlers; a handler handed back drops the
// messages and tasks still queued on it.
package com.bytedance.sdk.component.jpc.qdl;

import com.bytedance.sdk.component.utils.koa;

public final class qdl {
    private static final qdl POOL = new qdl();

    public static qdl qdl() {
        return POOL;
    }

    public void qdl(koa handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
