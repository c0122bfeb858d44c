package app.annotations.typeuse;

import qualifiers.TypeUseAnnotation;
import qualifiers.RepeatableMarker;
import qualifiers.ValueMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type-use and type-parameter marker with runtime retention. It takes no values despite the extra
 * meta-annotations.
 */
@TypeUseAnnotation
@RepeatableMarker
@ValueMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface QualifiedTypeUseMarker {}
