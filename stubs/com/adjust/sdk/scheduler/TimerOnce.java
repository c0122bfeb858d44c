// Stand-in: Adjust's one-shot timer (an attribution service's SDK, not rebuilt): its name, logger,
// the command that app/remoteconfig/TaskRunner (kind 7) runs when it fires, and the pending run,
// cleared once the command has run.
package com.adjust.sdk.scheduler;

import com.adjust.sdk.Logger;

import java.util.concurrent.ScheduledFuture;

public class TimerOnce {
    public final String name;
    public final Runnable command;
    public final Logger logger = new Logger();
    public ScheduledFuture<?> waitingTask;

    public TimerOnce(Runnable command, String name) {
        this.command = command;
        this.name = name;
    }
}
