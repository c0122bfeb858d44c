package app.annotations.meta;

import annotations.marker.AnnotationTypeTag;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Presence-only marker kept at runtime, with no placement restriction declared.
 */
@NullableMarker
@AnnotationTypeTag
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ConsumerMarker {
}
