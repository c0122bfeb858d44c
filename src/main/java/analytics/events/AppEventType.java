/*
 * Enumerates two app event kinds, each carrying a fixed name string that toString returns
 * unchanged.
 */
package analytics.events;

public enum AppEventType {
   MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
   CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");

   public final String eventName;

    AppEventType(String eventName) {
      this.eventName = eventName;
   }

   @Override
   public final String toString() {
      return this.eventName;
   }
}
