package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a model class that writes and reads its own Parcel form (Input, Language). */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ParcelModel {
}
