package app.analytics.redaction;

import android.os.Bundle;

import guard.ExceptionGuard;

import java.util.HashSet;

public final class BundleRedactor {

   /**
    * Removes every listed key from the bundle in place. It does nothing while disabled or when the
    * bundle is null.
    */
   public static final void removeSensitiveKeys(Bundle bundle) {
      if (ExceptionGuard.isDisabled(BundleRedactor.class)) return;
      try {
         if (!enabled || bundle == null) return;
         for (Object key : sensitiveKeys) {
            bundle.remove((String) key);
         }
      } catch (Throwable e) {
         ExceptionGuard.report(BundleRedactor.class, e);
      }
   }

   public static HashSet sensitiveKeys = new HashSet();

   public static boolean enabled;

   public static final BundleRedactor INSTANCE = new BundleRedactor();
}
