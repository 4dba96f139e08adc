/*
 * Checks the hour field, index 2, in the same way: '*' passes, a number must equal the current
 * hour from 0 to 23, and 'x/N' needs N hours since the last run before deferring to the minute
 * link.
 */
package scheduledtasks.parscorn;

import java.util.Date;

import scheduledtasks.entity.TaskObj;

public class HoursParse extends ParseAbstract {
    @Override
    public boolean pars(String cron, TaskObj obj) {
        String cronstr = ParsUntil.getcron(cron,2);
        Date dateNow = new Date(System.currentTimeMillis());
        if(cronstr.equals("*")){
            return getParseAbstract().pars(cron,obj);
        }else {
            if(cronstr.split("/").length==1){
                if(Integer.valueOf(cronstr)==dateNow.getHours()){
                    return getParseAbstract().pars(cron,obj);

                }
            }else {
                if(  (System.currentTimeMillis()-obj.getTime())>= Integer.valueOf(  cronstr.split("/")[1])*1000*60*60){
                    return getParseAbstract().pars(cron,obj);
                }
            }
        }
        return false;
    }
}
