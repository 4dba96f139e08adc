/*
 * Holds one row of the scheduled table as a mutable bean: which bean and method to call, the cron
 * text that decides when, the last run time and the running flag. ParseImpl reads cron and time to
 * decide whether the task is due, and MainHander keeps a cached list of these objects.
 */
package scheduledtasks.entity;

/**
 * One row of the scheduled table.
 */
public class TaskObj {

    private Integer id;

    /**
     * Name of the method to call on the bean, kept in the metho_name column.
     */
    private String methoName;

    /**
     * Holds a Spring bean name such as userTasks, which is looked up by name, not by class.
     */
    private String className;

    /**
     * Seven space-separated fields: second, minute, hour, day of month, month, day of week (1 is
     * Monday, 7 is Sunday) and a last field where w limits runs to Monday to Friday. All stars
     * never fires.
     */
    private String cron;

    /**
     * Last run, in milliseconds since the epoch.
     */
    private Long time;

    /**
     * 1 while the task runs, else 0.
     */
    private Integer sync;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMethoName() {
        return methoName;
    }

    public void setMethoName(String methoName) {
        this.methoName = methoName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCron() {
        return cron;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getSync() {
        return sync;
    }

    public void setSync(Integer sync) {
        this.sync = sync;
    }
}
