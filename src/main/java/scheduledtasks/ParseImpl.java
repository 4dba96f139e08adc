/*
 * Answers that by running the task's cron string through a checking chain newly built by
 * ParsUntil.getp on every call.
 */
package scheduledtasks;

import org.springframework.stereotype.Service;

import scheduledtasks.entity.TaskObj;
import scheduledtasks.parscorn.ParsUntil;

@Service
public class ParseImpl implements ParseCorn {

    @Override
    public boolean parse(TaskObj taskObj) {
       return    ParsUntil.getp().pars(taskObj.getCron(),taskObj);
    }
}
