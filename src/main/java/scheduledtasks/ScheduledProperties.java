/*
 * Class with no fields or methods.
 */
package scheduledtasks;

public class ScheduledProperties {

}
