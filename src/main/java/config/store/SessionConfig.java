/*
 * Holds the five session settings as final boxed values, so each can be null when unset.
 * SessionConfigSerializer builds it from decoded input and writes its fields back.
 */
package config.store;

/**
 * The sessions settings ConfigSerializer keeps in DataStore; each field is null until the settings
 * give it.
 */
public final class SessionConfig {
   public static final ConfigCompanion Companion = new ConfigCompanion();

   public final Boolean sessionsEnabled;
   public final Double sessionSamplingRate;
   public final Integer sessionTimeoutSeconds;
   public final Integer cacheDurationSeconds;
   public final Long cacheUpdatedTime;

   /**
    * The argument order matches the serializer's element indexes 0 to 4, which deserialize relies
    * on when it calls this constructor by position.
    */
   public SessionConfig(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds,
                        Integer cacheDurationSeconds, Long cacheUpdatedTime) {
      this.sessionsEnabled = sessionsEnabled;
      this.sessionSamplingRate = sessionSamplingRate;
      this.sessionTimeoutSeconds = sessionTimeoutSeconds;
      this.cacheDurationSeconds = cacheDurationSeconds;
      this.cacheUpdatedTime = cacheUpdatedTime;
   }
}
