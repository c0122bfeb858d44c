package app.analytics.redaction;

import java.util.HashSet;

/**
 * Static flag and key set. Keys start empty and enabled starts false.
 */
public final class RedactionSettings {

   public static boolean enabled;

   public static HashSet keys;

   public static final RedactionSettings INSTANCE = new RedactionSettings();

   static {
      keys = new HashSet();
   }
}
