/*
 * Checks the day-of-month field, index 3. '*' passes, a number must equal today's day in the JVM's
 * default time zone, and 'x/N' needs N days since the task's last recorded time. A passing check
 * defers to the next link.
 */
package scheduledtasks.parscorn;

import java.util.Date;

import scheduledtasks.entity.TaskObj;

public class DayParse extends ParseAbstract {
    @Override
    public boolean pars(String cron, TaskObj obj) {
        String cronstr = ParsUntil.getcron(cron,3);
        Date dateNow = new Date(System.currentTimeMillis());
        if(cronstr.equals("*")){
            return getParseAbstract().pars(cron,obj);
        }else {
            if(cronstr.split("/").length==1){
                // Date.getDate returns the day of the month, 1 to 31.
                if(Integer.valueOf(cronstr)==dateNow.getDate()){
                    return  getParseAbstract().pars(cron,obj);
                }
            }else {
                if((System.currentTimeMillis()-obj.getTime())>=Integer.valueOf(  cronstr.split("/")[1]) *1000L*60*60*24){
                    return  getParseAbstract().pars(cron,obj);
                }
            }
        }
        return false;
    }
}
