package app.annotations.meta;

import annotations.marker.DocumentedTypeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no elements, so presence alone carries meaning at runtime.
 */
@ThreadSafeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DocumentedTypeMarker
public @interface ExperimentalApiMarker {
}
