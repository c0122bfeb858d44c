// Stand-in for Adjust's activity handler (an attribution service, not rebuilt here): keeps whether
// an attribution is being asked for.
package com.adjust.sdk;

public class ActivityHandler {
    public boolean askingAttribution;

    public void setAskingAttributionI(boolean askingAttribution) {
        this.askingAttribution = askingAttribution;
    }
}
