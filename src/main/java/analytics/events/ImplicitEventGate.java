/*
 * Decides whether implicit event logging is on. The answer is true only when two checks both come
 * back false (one on the object from y_2.a(), one from s0_2.z()) and ServiceBinder can find a
 * receiver service intent. The lookup result is stored in ServiceBinder.availability, so later
 * calls reuse it instead of querying the package manager again. Any throwable is handed to b_2.a
 * and the answer becomes false.
 */
package analytics.events;

import com.facebook.internal.s0_2;
import com.facebook.y_2;

import java.util.Set;

import kotlin.collections.SetsKt;

import V1.b_2;

public final class ImplicitEventGate {

   public static final ImplicitEventGate INSTANCE = new ImplicitEventGate();

   public static final Set trackedEvents = SetsKt.setOf(
           "fb_mobile_purchase",
           "StartTrial",
           "Subscribe"
   );

   public static final boolean isImplicitLoggingEnabled() {
      ServiceBinder binder = ServiceBinder.INSTANCE;
      // When b_2.b reports true for this class, the method answers false before doing any other
      // work.
      boolean guarded = b_2.b(ImplicitEventGate.class);
      boolean enabled = false;
      if (guarded) {
         return false;
      } else {
         try {
            // The service lookup runs only when both checks are false; otherwise enabled stays
            // false and is returned.
            if (!y_2.g(y_2.a()) && !s0_2.z()) {
               boolean available;
               if (!b_2.b(ServiceBinder.class)) {
                  try {
                     // the lookup result is cached after the first call
                     if (ServiceBinder.availability == null) {
                        ServiceBinder.availability = binder.findServiceIntent(y_2.a()) != null;
                     }
                     Boolean cached = ServiceBinder.availability;
                     if (cached != null) {
                        available = cached;
                     } else {
                        available = false;
                     }
                  } catch (Throwable e) {
                     // A failure during the lookup is reported against ServiceBinder and counts as
                     // "unavailable", not as a failure of this method.
                     b_2.a(ServiceBinder.class, e);
                     available = false;
                  }
               } else {
                  available = false;
               }
               if (available) {
                  enabled = true;
               }
            }
            return enabled;
         } catch (Throwable e) {
            b_2.a(ImplicitEventGate.class, e);
            return false;
         }
      }
   }
}
