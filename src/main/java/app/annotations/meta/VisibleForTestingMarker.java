package app.annotations.meta;

import annotations.marker.DocumentedTypeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Empty marker, visible to reflection because of its RUNTIME retention.
 */
@NullableMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DocumentedTypeMarker
public @interface VisibleForTestingMarker {
}
