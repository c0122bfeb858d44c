package config.store;

import org.jetbrains.annotations.NotNull;

public final class ConfigCompanion {

   /**
    * Returns SessionConfigSerializer.INSTANCE on every call, never a new object.
    */
   @NotNull
   public final a6.j<SessionConfig> serializer() {
      return SessionConfigSerializer.INSTANCE;
   }
}
