/*
 * Checks the month field, index 4. '*' passes, a number from 1 to 12 must equal the current month,
 * and 'x/N' compares calendar months between the last run and now before deferring to the day
 * link.
 */
package scheduledtasks.parscorn;

import java.util.Date;

import scheduledtasks.entity.TaskObj;

public class MonthParse extends ParseAbstract {
    @Override
    public boolean pars(String cron, TaskObj obj) {
        String cronstr = ParsUntil.getcron(cron,4);
        Date date =  new Date(obj.getTime());
        Date dateNow = new Date(System.currentTimeMillis());
        if(cronstr.equals("*")){
            return getParseAbstract().pars(cron,obj);
        }else {
            if(cronstr.split("/").length==1){
                // getMonth is zero-based, so 1 is added to compare with the field's 1 to 12.
                if(Integer.valueOf(cronstr)==dateNow.getMonth()+1){
                    return getParseAbstract().pars(cron,obj);
                }
            }else {
                // Counts month boundaries, not elapsed time: a last run in month index 11 and now
                // month index 0 of the next year give 1*12 + 0 - 11 = 1.
                if(( (dateNow.getYear() - date.getYear())*12 + dateNow.getMonth() - date.getMonth()) >= Integer.valueOf(  cronstr.split("/")[1])){
                    return getParseAbstract().pars(cron,obj);
                }
            }
        }
        return false;
    }
}
