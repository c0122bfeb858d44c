/*
 * Generic marker interface parameterised by an annotation type; it declares no members.
 */
package annotations.marker;

import java.lang.annotation.Annotation;

public interface AnnotationHolder<A extends Annotation> {

}
