// Stand-in for a renamed Meta/kotlinx-serialization helper that merged code calls (an outside
// library under an obfuscated name, not rebuilt here): o looks up a class's serializer; k and a.a
// log an analytics event (to the log, not sent); h makes a mediation adapter's AdError.
package com.facebook.applinks;

import android.os.Bundle;
import com.google.android.gms.ads.AdError;
import android.util.Log;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

public final class b_2 {
  public static KSerializer<?> o(KClass<?> kClass) {
    return SerializersKt.serializerOrNull((KClass<Object>) kClass);
  }

  /** Logs the event name with its parameters. */
  public static void k(Bundle params, String name) {
    Log.d("AppEvents", name + " " + params);
  }

  /** The error a mediation adapter reports for an ad network's failure code and message. */
  public static AdError h(int code, String message) {
    return new AdError(code, message, "mediation");
  }

  public static final class a {
    /** Logs the event name with its parameters. */
    public static void a(Bundle params, String name) {
      k(params, name);
    }
  }
}
