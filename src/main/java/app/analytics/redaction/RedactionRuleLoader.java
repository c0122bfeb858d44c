package app.analytics.redaction;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.s0_2;
import com.facebook.y_2;

import guard.ExceptionGuard;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RedactionRuleLoader {

   /**
    * Rebuilds ruleMap from the settings array of key/value entries. Entries lacking either field
    * are skipped.
    */
   public final void loadRules() {
      if (ExceptionGuard.isDisabled(this)) return;
      try {
         String appId = y_2.b();
         FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(appId, false);
         // With no settings the earlier ruleMap is left as it was.
         if (settings == null) return;
         try {
            // Replaced before parsing, so an empty array or a failure on the first entry leaves
            // the map empty rather than stale.
            ruleMap = new HashMap();
            JSONArray array = settings.redactedEvents;
            if (array == null || array.length() == 0) return;
            int n = 0;
            int length = array.length();
            while (n < length) {
               JSONObject jo = array.getJSONObject(n);
               boolean hk = jo.has("key");
               boolean hv = jo.has("value");
               if (hk && hv) {
                  String key = jo.getString("key");
                  JSONArray items = jo.getJSONArray("value");
                  if (key != null) {
                     HashSet valueSet = s0_2.g(items);
                     if (valueSet != null) {
                        // A repeated key overwrites the set stored for it earlier.
                        ruleMap.put(key, valueSet);
                     }
                  }
               }
               n++;
            }
         } catch (Exception e) {
            // a malformed rule stops loading; rules read before it are kept
         }
      } catch (Throwable e) {
         ExceptionGuard.report(this, e);
      }
   }

   public static HashMap ruleMap = new HashMap();

   public static boolean enabled;

   public static final RedactionRuleLoader INSTANCE = new RedactionRuleLoader();
}
