/*
 * Supplies the kotlinx serializer for SessionConfig, which is always the shared
 * SessionConfigSerializer instance.
 */
package config.store;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ConfigCompanion {

   @NotNull
   public final KSerializer<SessionConfig> serializer() {
      return SessionConfigSerializer.INSTANCE;
   }
}
