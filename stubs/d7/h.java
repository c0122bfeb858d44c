// Stand-in: a renamed outside meta-annotation (d7.h) that the type-use markers in annotations/typeuse
// carry; nothing serves it. A plain marker annotation for annotation types.
package d7;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
public @interface h {}
