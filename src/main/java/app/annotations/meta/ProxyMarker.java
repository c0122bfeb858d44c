package app.annotations.meta;

import annotations.marker.DocumentedTypeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no members, so code reading it can only check presence.
 */
@BindingMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DocumentedTypeMarker
public @interface ProxyMarker {
}
