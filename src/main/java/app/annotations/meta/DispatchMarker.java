package app.annotations.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Empty marker; RUNTIME retention keeps it visible to reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DispatchMarker {
}
