/*
 * Documented type-use marker, allowed on type uses and type parameters and kept at runtime; it is
 * itself annotated with d7.A_2, d7.E_2 and d7.F_2.
 */
package annotations.typeuse;

import d7.A_2;
import d7.E_2;
import d7.F_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@A_2
@E_2
@F_2
public @interface TypeUseMarkerA {
}
