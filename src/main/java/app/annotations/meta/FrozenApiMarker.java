package app.annotations.meta;

import annotations.marker.AnnotationTypeTag;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Carries no values and is retained in the runtime class data.
 */
@VisibleForTestingMarker
@AnnotationTypeTag
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FrozenApiMarker {
}
