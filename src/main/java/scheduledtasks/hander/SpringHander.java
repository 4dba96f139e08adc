/*
 * Spring BeanPostProcessor that runs after each bean is initialised. For beans whose class carries
 * @Scheduled, it registers each public @ScheduledMethod method as a row in the scheduled table,
 * keyed by bean name and method name. Existing rows are left unchanged, so a cron edited in the
 * table survives restarts.
 */
package scheduledtasks.hander;

import java.lang.reflect.Method;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

import scheduledtasks.annotations.Scheduled;
import scheduledtasks.annotations.ScheduledMethod;

@Component
public class SpringHander implements BeanPostProcessor {

    @Autowired
    private SqlHander sqlHander;

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {

        if(null!=bean.getClass().getAnnotation(Scheduled.class)){
            Method[] methods =bean.getClass().getMethods();
            for (Method m:methods){
                ScheduledMethod c = m.getAnnotation(ScheduledMethod.class);
              if(null!=c){
                  // class_name holds the bean name, not the Java class name, and overloaded
                  // methods share one name and so share one row.
                  boolean flag =  sqlHander.connectionisHave("select * from scheduled where class_name='"+beanName +"' and metho_name='"+m.getName()+"'");
                  if(!flag){
                    // New rows get all seven cron fields as '*', sync=0 and time=now. That cron
                    // reaches SecondParse, which returns false for '*', so the task stays idle
                    // until its cron is edited.
                    String sql ="INSERT INTO `scheduled`( `class_name`, `metho_name`,cron,sync,time) VALUES ('"+beanName +"','"+m.getName()+"','* * * * * * *',0,"+System.currentTimeMillis()+")";
                      sqlHander.update(sql);
                  }
              }
            }
        }
        return bean;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        return bean;
    }
}
