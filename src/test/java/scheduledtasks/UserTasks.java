/*
 * Test bean whose @ScheduledMethod methods each increment their own public counter, so tests can
 * see how often the scheduler or Api ran them. fail throws after counting; plain has no annotation
 * and gets no row.
 */
package scheduledtasks;

import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.stereotype.Component;

import scheduledtasks.annotations.Scheduled;
import scheduledtasks.annotations.ScheduledMethod;

/**
 * A user's task bean, as the README shows one; it counts its runs.
 */
@Component
@Scheduled
public class UserTasks {

    public final AtomicInteger ticks = new AtomicInteger();
    public final AtomicInteger fails = new AtomicInteger();
    public final AtomicInteger onces = new AtomicInteger();

    @ScheduledMethod
    public void tick() {
        ticks.incrementAndGet();
    }

    @ScheduledMethod
    public void fail() {
        fails.incrementAndGet();
        // Counting before throwing lets tests see runs that ended in an exception.
        throw new IllegalStateException("task failed");
    }

    @ScheduledMethod
    public void once() {
        onces.incrementAndGet();
    }

    public void plain() {
    }
}
