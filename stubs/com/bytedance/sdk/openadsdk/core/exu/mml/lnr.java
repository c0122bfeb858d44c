// Stand-in: the ad SDK's (Pangle, renamed) video player host that mediaplayer/PositionTask reports to; the
// player host is not rebuilt (see mediaplayer/PlayerHost).
package com.bytedance.sdk.openadsdk.core.exu.mml;

import mediaplayer.PlayerHost;

public abstract class lnr extends PlayerHost {}
