/*
 * Contract for running one stored scheduled task at once, chosen by its row id.
 */
package scheduledtasks;

public interface Api {

    public void runScheduled(Integer id);
}
