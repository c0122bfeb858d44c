package app.config.marker;

import app.annotations.meta.NullableMarker;

import annotations.marker.AnnotationTypeTag;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime and has no elements, so reflection can only test for its presence.
 */
@NullableMarker
@AnnotationTypeTag
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeServiceMarker {
}
