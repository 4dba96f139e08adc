/*
 * Runs one task immediately by id: it loads the matching row through SqlHander and invokes the
 * stored bean and method through SpringAwareHander. It does not check the cron and does not touch
 * the sync and time columns that the polling loop in MainHander keeps.
 */
package scheduledtasks;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import scheduledtasks.entity.TaskObj;
import scheduledtasks.hander.SpringAwareHander;
import scheduledtasks.hander.SqlHander;

@Service
public class Apiimpl implements Api{

    @Autowired
    private SqlHander sqlHander;
    @Override
    public void runScheduled(Integer id) {
        List<TaskObj> list =sqlHander.connection("select * from scheduled where id="+id);
        // If no row has the id, this freshly constructed TaskObj is what gets invoked; any failure
        // is printed and swallowed, so the caller gets no sign of it.
        TaskObj taskObj =new TaskObj();
        for (TaskObj t:list){
            if(id.equals(t.getId())){
                taskObj=t;
            }
        }
        try {
            SpringAwareHander.springInvokeMethod(taskObj.getClassName(),taskObj.getMethoName(),null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
