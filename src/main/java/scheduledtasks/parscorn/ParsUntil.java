/*
 * Helpers for the cron parsers: they pull out single fields, number the weekdays and build the
 * checking chain.
 */
package scheduledtasks.parscorn;

import java.util.Calendar;
import java.util.Date;

public class ParsUntil {

    public static  String getcron(String cron,int index){
      String[] cronstr = cron.split(" ");
      return cronstr[index];
    }

    public static  Integer  getcronParm(String cron){
        String[] cronstr = cron.split("/");
        if(cronstr.length==1){
            return 1;
        }
        return 0;
    }

    public static String  getWeekOfDate(Date dt) {
        String[] weekDays = {"7","1","2","3","4","5","6" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). After subtracting 1, the table maps
        // Sunday to '7' and Monday to '1', which gives Monday-first numbering from 1 to 7.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (w<0)
                w = 0;
                return weekDays[w];
    }

    /**
     * Builds a new chain in the order workday, weekday, month, day, hour, minute, second. A task
     * is due only if every link passes and SecondParse returns true.
     */
    public static ParseAbstract getp(){
        WorkParse workParse =new WorkParse();
        WeekParse weekParse = new WeekParse();
        workParse.setParseAbstract(weekParse);
        MonthParse monthParse =new MonthParse();
        weekParse.setParseAbstract(monthParse);
        DayParse dayParse =new DayParse();
        monthParse.setParseAbstract(dayParse);
        HoursParse hoursParse =new HoursParse();
        dayParse.setParseAbstract(hoursParse);
        MinuteParse minuteParse =new MinuteParse();
        hoursParse.setParseAbstract(minuteParse);
        SecondParse secondParse =new SecondParse();
        minuteParse.setParseAbstract(secondParse);

        return workParse;
    }

}
