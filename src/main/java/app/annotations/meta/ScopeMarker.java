package app.annotations.meta;

import annotations.marker.AnnotationTypeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Elementless and retained at runtime for reflective presence checks.
 */
@AnnotationTypeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ScopeMarker {
}
