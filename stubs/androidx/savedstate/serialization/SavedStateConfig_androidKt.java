// Stand-in for a renamed androidx.savedstate serialization internal (outside code under an
// obfuscated name; the served savedstate predates it): the contextual serializer of a List from
// its element serializer.
package androidx.savedstate.serialization;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class SavedStateConfig_androidKt {
  public static KSerializer<?> a(List<?> typeArgumentsSerializers) {
    return BuiltinSerializersKt.ListSerializer((KSerializer<Object>) typeArgumentsSerializers.get(0));
  }
}
