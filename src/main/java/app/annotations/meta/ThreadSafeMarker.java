package app.annotations.meta;

import annotations.marker.AnnotationTypeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime and holds no values, so only its presence matters.
 */
@AnnotationTypeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadSafeMarker {
}
