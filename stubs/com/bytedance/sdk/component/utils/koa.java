// Stand-in: the ad SDK's (Pangle, renamed) player handler, a plain android Handler.
package com.bytedance.sdk.component.utils;

import android.os.Handler;

public class koa extends Handler {}
