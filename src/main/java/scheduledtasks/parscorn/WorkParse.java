/*
 * First link of the chain, reading the seventh field at index 6. The value 'w' limits firing to
 * Monday to Friday, and any other value passes straight to the weekday link.
 */
package scheduledtasks.parscorn;

import java.util.Date;

import scheduledtasks.entity.TaskObj;

public class WorkParse extends ParseAbstract {
    @Override
    public boolean pars(String cron, TaskObj obj) {
        String cronstr = ParsUntil.getcron(cron,6);
        if(cronstr.equals("w")){
            if(isWorkday()){
                return getParseAbstract().pars(cron,obj);
            }else {
                return false;
            }
        }else {
            return getParseAbstract().pars(cron, obj);
        }
    }

    // true on working days (Monday to Friday)
    public boolean isWorkday(){
        Date date = new Date();
        String week = ParsUntil.getWeekOfDate(date);
        // '6' and '7' are Saturday and Sunday in the numbering returned by getWeekOfDate.
        if(week.equals("6")|| week.equals("7")){
            return false;
        }
        return true;
    }
}
