// Stand-in: Adjust's repeating timer (an attribution service's SDK, not rebuilt): its name, logger
// and the command that app/remoteconfig/TaskRunner (kind 6) runs each time it fires.
package com.adjust.sdk.scheduler;

import com.adjust.sdk.Logger;

public class TimerCycle {
    public final String name;
    public final Runnable command;
    public final Logger logger = new Logger();

    public TimerCycle(Runnable command, String name) {
        this.command = command;
        this.name = name;
    }
}
