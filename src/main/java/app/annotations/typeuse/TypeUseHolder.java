package app.annotations.typeuse;

import qualifiers.TypeUseAnnotation;
import qualifiers.RepeatableMarker;
import qualifiers.ContractMarker;
import qualifiers.CheckerMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type-use marker, also allowed on type parameters and retained at runtime. It has no elements, so
 * only presence counts.
 */
@TypeUseAnnotation
@RepeatableMarker
@ContractMarker
@CheckerMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseHolder {}
