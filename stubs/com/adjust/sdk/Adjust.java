// Stand-in for Adjust's entry point (an attribution service, not rebuilt here): keeps the tracked
// events in memory instead of sending them.
package com.adjust.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Adjust {
  public static final List<AdjustEvent> trackedEvents = new CopyOnWriteArrayList<>();

  public static void trackEvent(AdjustEvent event) {
    trackedEvents.add(event);
  }
}
