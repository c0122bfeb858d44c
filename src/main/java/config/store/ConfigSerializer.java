/*
 * Stores SessionConfig for DataStore as UTF-8 JSON text, using Json.Default with the SessionConfig
 * serializer. readFrom reads the whole stream, decodes it to a string and parses it. writeTo
 * encodes the config and writes the bytes in one call. When nothing has been stored yet, DataStore
 * receives defaultConfig, whose five fields are all null.
 */
package config.store;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

public final class ConfigSerializer implements Serializer {
   public static final ConfigSerializer INSTANCE = new ConfigSerializer();
   public static final SessionConfig defaultConfig = new SessionConfig(null, null, null, null, null);

   public Object getDefaultValue() {
      return defaultConfig;
   }

   public Object readFrom(InputStream input, Continuation continuation) {
      try {
         try {
            Json json = Json.Default;
            String text = StringsKt.decodeToString(ByteStreamsKt.readBytes(input));
            json.getClass();
            return json.decodeFromString(SessionConfig.Companion.serializer(), text);
         } catch (Exception e) {
            // Any Exception from reading or parsing becomes CorruptionException, the type
            // DataStore uses for unreadable stored data; the cause is kept.
            throw new CorruptionException("Cannot parse session configs", e);
         }
      } catch (Throwable thrown) {
         // Errors that are not Exceptions, and the CorruptionException itself, leave unchanged
         // through sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   public Object writeTo(Object t, OutputStream output, Continuation continuation) {
      try {
         // A value that is not a SessionConfig fails here with ClassCastException, which is
         // rethrown as is.
         SessionConfig config = (SessionConfig) t;
         output.write(StringsKt.encodeToByteArray(Json.Default.encodeToString(SessionConfig.Companion.serializer(), config)));
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions that the Kotlin interface does not declare.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
