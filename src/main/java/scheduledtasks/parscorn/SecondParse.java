/*
 * Last link of the chain, checking the second field at index 0; unlike the other links it gives
 * the final answer instead of deferring.
 */
package scheduledtasks.parscorn;

import java.util.Date;

import scheduledtasks.entity.TaskObj;

public class SecondParse extends ParseAbstract {

    @Override
    public boolean pars(String cron, TaskObj obj) {
        String cronstr = ParsUntil.getcron(cron,0);
        Date dateNow = new Date(System.currentTimeMillis());
        if (cronstr.equals("*")) {
            // Here '*' means not due, so a cron needs a concrete second value or an interval
            // before it can fire.
            return false;
        } else {
            if (cronstr.split("/").length == 1) {
                // A fixed second fires at most once: a run in the last 1.5 s blocks another start.
                if(System.currentTimeMillis()-obj.getTime()<1000*1.5){
                    return false;
                }
                if (Integer.valueOf(cronstr) == dateNow.getSeconds()) {
                    return true;
                }
            } else {
                if ((System.currentTimeMillis() - obj.getTime()) >= Integer.valueOf(cronstr.split("/")[1]) * 1000) {
                    return true;
                }
            }
        }
        return false;
    }
}
