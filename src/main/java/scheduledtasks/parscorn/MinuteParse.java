/*
 * Checks the minute field, index 1. '*' passes, a number must equal the current minute, and 'x/N'
 * needs N*60,000 ms since the last run. Any pass defers to SecondParse.
 */
package scheduledtasks.parscorn;

import java.util.Date;

import scheduledtasks.entity.TaskObj;

public class MinuteParse extends ParseAbstract {
    @Override
    public boolean pars(String cron, TaskObj obj) {
        String cronstr = ParsUntil.getcron(cron,1);
        Date dateNow = new Date(System.currentTimeMillis());
        if(cronstr.equals("*")){
            return  getParseAbstract().pars(cron,obj);
        }else {
            if(cronstr.split("/").length==1){
                // A fixed minute is refused within 60 s of the last run, so one matching minute
                // can start the task only once.
                if(System.currentTimeMillis()-obj.getTime()<1000*60){
                    return false;
                }
                if(Integer.valueOf(cronstr)==dateNow.getMinutes()){
                    return getParseAbstract().pars(cron,obj);
                }
            }else {
                if((System.currentTimeMillis()-obj.getTime())>= Integer.valueOf(  cronstr.split("/")[1])*1000*60){
                    return getParseAbstract().pars(cron,obj);
                }
            }
        }
        return false;
    }
}
