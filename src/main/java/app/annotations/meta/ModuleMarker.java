package app.annotations.meta;

import annotations.marker.DocumentedTypeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ScopeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DocumentedTypeMarker
public @interface ModuleMarker {
}
