/*
 * Checks the weekday field, index 5: '*' or today's number, with Monday as 1 and Sunday as 7,
 * passes to the month link. Any other value returns false.
 */
package scheduledtasks.parscorn;

import java.util.Date;

import scheduledtasks.entity.TaskObj;

public class WeekParse extends ParseAbstract {

    @Override
    public boolean pars(String cron, TaskObj obj) {
        String cronstr = ParsUntil.getcron(cron,5);
        if(isToday(cronstr) || cronstr.equals("*")){
            return getParseAbstract().pars(cron,obj);
        }else {
            return false;
        }

    }

    public boolean isToday(String cr){
        Date date = new Date();
        String week = ParsUntil.getWeekOfDate(date);
        // Plain string comparison, so values like '01' or '1,3' never match.
        if(cr.equals(week)){
            return true;
        }
        return false;
    }
}
