/*
 * One link in a chain over the cron fields: each subclass checks its own field and, if it passes,
 * calls the successor held here. The final link has no successor set.
 */
package scheduledtasks.parscorn;

import scheduledtasks.entity.TaskObj;

public abstract  class  ParseAbstract {

    private  ParseAbstract parseAbstract;

    public abstract boolean pars(String cron, TaskObj obj);

    public ParseAbstract getParseAbstract() {
        return parseAbstract;
    }

    public void setParseAbstract(ParseAbstract parseAbstract) {
        this.parseAbstract = parseAbstract;
    }
}
