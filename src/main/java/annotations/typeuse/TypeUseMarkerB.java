/*
 * Documented type-use marker for type uses and type parameters, retained at runtime and itself
 * annotated with d7.E_2, d7.e and d7.h.
 */
package annotations.typeuse;

import d7.E_2;
import d7.h;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@E_2
@d7.e
@h
public @interface TypeUseMarkerB {
}
