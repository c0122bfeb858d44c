package app.annotations.meta;

import annotations.marker.AnnotationTypeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Empty annotation retained at runtime, with unrestricted declaration targets.
 */
@AnnotationTypeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingMarker {
}
