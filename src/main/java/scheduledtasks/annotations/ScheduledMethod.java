/*
 * Marks a method of a @Scheduled bean for registration; only methods returned by getMethods, which
 * are the public ones, are found.
 */
package scheduledtasks.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ScheduledMethod {
}
