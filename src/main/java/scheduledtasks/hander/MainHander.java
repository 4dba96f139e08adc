/*
 * Polls the scheduled table on a background thread that starts after injection, and for each row
 * spawns a thread that asks ParseCorn whether the cron is due. A due task is marked sync=1 and
 * invoked by bean and method name through SpringAwareHander. It is then reset to sync=0, with time
 * set to the moment it finished. The sync and time columns are the state shared between polls and
 * with the cron parsers, which read time to measure intervals.
 */
package scheduledtasks.hander;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import scheduledtasks.ParseCorn;
import scheduledtasks.entity.TaskObj;

@Component
public class MainHander {
    @Autowired
    private SqlHander sqlHander;

    @Autowired
    private ParseCorn parseCorn;

    /**
     * Static, so every instance shares it; cache replaces the whole list rather than adding to
     * it.
     */
    public static List<TaskObj> copyOnWriteArrayList=new CopyOnWriteArrayList<>();

    @PostConstruct
    public void init(){
       // dotask never returns, so it runs on its own thread to let bean initialisation finish.
       new Thread(()->  dotask()).start();
    }


    public void cache(){
        try {
            copyOnWriteArrayList =sqlHander.connection("select * from scheduled");
            System.out.println(copyOnWriteArrayList);
        }catch (Exception e){}
    }

    public void  dotask(){
        try {
            while (true){
                try {
                    List<TaskObj> list =sqlHander.connection(" select * from scheduled");
                    for (TaskObj t:list) {
                        // Each row gets its own thread on every poll, so a long-running task does
                        // not hold up the checks of the others.
                        new Thread(()->{
                          try {

                              // sync=1 marks a task as running so it is not started twice
                              if(null!=t.getSync()&&t.getSync()==0){
                                  if(parseCorn.parse(t)){
                                      sqlHander.update("update scheduled set sync=1 where id="+t.getId());
                                      try {
                                          SpringAwareHander.springInvokeMethod(t.getClassName(),t.getMethoName(),null);
                                      }catch (Exception e){
                                          e.printStackTrace();
                                      }
                                      sqlHander.update("update scheduled set sync=0 , time= "+System.currentTimeMillis()+" where id="+t.getId());
                                  }
                              }

                          }catch (Exception e){e.printStackTrace();}
                        }).start();

                    }
                    // About 800 ms between polls means a fixed-second field usually sees each
                    // second at least once.
                    Thread.sleep(800);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
