// Stand-in: a renamed outside meta-annotation (qualifiers.ValueMarker) that the markers in
// app/annotations/typeuse carry; nothing serves it. A plain marker annotation for annotation types.
package qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
public @interface ValueMarker {}
