// Stand-in for a renamed Meta/kotlinx-serialization helper that merged code calls (an outside
// library under an obfuscated name, not rebuilt here): o looks up a class's serializer, n a type's
// in a serializers module.
package com.facebook.applinks;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;
import kotlin.reflect.KType;

public final class b_2 {
  public static KSerializer<?> o(KClass<?> kClass) {
    return SerializersKt.serializerOrNull((KClass<Object>) kClass);
  }

  public static KSerializer<Object> n(SerializersModule module, KType type) {
    return SerializersKt.serializer(module, type);
  }
}
