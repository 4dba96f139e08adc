/*
 * Decides whether a task's cron expression lets it start at the current moment.
 */
package scheduledtasks;

import scheduledtasks.entity.TaskObj;

public interface ParseCorn {
    public boolean parse(TaskObj taskObj);
}
