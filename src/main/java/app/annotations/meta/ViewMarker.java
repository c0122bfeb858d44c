package app.annotations.meta;

import annotations.marker.DocumentedTypeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stays readable at runtime and carries no attributes.
 */
@ThreadSafeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DocumentedTypeMarker
public @interface ViewMarker {
}
