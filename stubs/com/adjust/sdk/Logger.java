// Stand-in: Adjust's logger (an attribution service's SDK, not rebuilt), for its timers
// (scheduler/TimerCycle, TimerOnce): a verbose message goes to the Android log.
package com.adjust.sdk;

import android.util.Log;

public class Logger {
    public void verbose(String message, Object... parameters) {
        Log.v("Adjust", String.format(message, parameters));
    }
}
