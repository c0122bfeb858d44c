package app.annotations.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Carries nothing but its presence, which stays readable at runtime.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheMarker {
}
