/*
 * Marker annotation for classes, kept at run time so reflection can read it; it declares no
 * elements.
 */
package scheduledtasks.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EnableSchedules {
}
