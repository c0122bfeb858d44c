package app.annotations.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Plain runtime marker with no elements and no target restriction.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackedMarker {
}
