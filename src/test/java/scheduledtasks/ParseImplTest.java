/*
 * Checks ParseImpl.parse, which decides from a task's cron text and last run time whether the task
 * is due now. Each test builds a TaskObj through due, with the last run a given number of
 * milliseconds before now. It then compares the answer against clock fields read once in
 * awayFromTick.
 */
package scheduledtasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import scheduledtasks.entity.TaskObj;

class ParseImplTest {

    private final ParseImpl parseImpl = new ParseImpl();

    private LocalDateTime now;

    /**
     * Every field changes only at a whole second, so starting early in a second keeps the values
     * read here true while a test runs.
     */
    @BeforeEach
    void awayFromTick() throws InterruptedException {
        // Sleeps in 50 ms steps until at most 500 ms of the current second have passed, which
        // takes about half a second at most.
        while (System.currentTimeMillis() % 1000 > 500) {
            Thread.sleep(50);
        }
        now = LocalDateTime.now();
    }

    /**
     * For example, millisAgo 2500 sets the last run 2.5 s before now.
     */
    private boolean due(String cron, long millisAgo) {
        TaskObj taskObj = new TaskObj();
        taskObj.setCron(cron);
        taskObj.setTime(System.currentTimeMillis() - millisAgo);
        return parseImpl.parse(taskObj);
    }

    @Test
    void starSecondsNeverFire() {
        // Seven stars stay false even 400 days after the last run.
        assertFalse(due("* * * * * * *", 1000L * 60 * 60 * 24 * 400));
    }

    @Test
    void stepsFireOnceTheirIntervalHasPassed() {
        assertTrue(due("*/2 * * * * * *", 2500));
        assertFalse(due("*/2 * * * * * *", 1000));
        assertTrue(due("*/1 */2 * * * * *", 121000));
        assertFalse(due("*/1 */2 * * * * *", 61000));
        assertTrue(due("*/1 * */2 * * * *", 7201000));
        assertFalse(due("*/1 * */2 * * * *", 3601000));
        assertTrue(due("*/1 * * */2 * * *", 1000L * 60 * 60 * 49));
        assertFalse(due("*/1 * * */2 * * *", 1000L * 60 * 60 * 25));
        // A month step of 1 is not met after 5 s but is met after 366 days.
        assertFalse(due("*/1 * * * */1 * *", 5000));
        assertTrue(due("*/1 * * * */1 * *", 1000L * 60 * 60 * 24 * 366));
    }

    @Test
    void fixedFieldsFireOnTheirValueOnly() {
        int hour = now.getHour();
        int day = now.getDayOfMonth();
        int month = now.getMonthValue();
        int week = now.getDayOfWeek().getValue();
        assertTrue(due("*/1 * " + hour + " * * * *", 5000));
        // Adding one modulo 24 wraps hour 23 to 0, so the other hour is always a real one.
        assertFalse(due("*/1 * " + (hour + 1) % 24 + " * * * *", 5000));
        assertTrue(due("*/1 * * " + day + " * * *", 5000));
        // day % 28 + 1 always differs from today and stays within 1 to 28, a range every month
        // has; on the 28th it gives 1.
        assertFalse(due("*/1 * * " + (day % 28 + 1) + " * * *", 5000));
        assertTrue(due("*/1 * * * " + month + " * *", 5000));
        assertFalse(due("*/1 * * * " + (month % 12 + 1) + " * *", 5000));
        assertTrue(due("*/1 * * * * " + week + " *", 5000));
        assertFalse(due("*/1 * * * * " + (week % 7 + 1) + " *", 5000));
    }

    @Test
    void fixedSecondAndMinuteFireOncePerTurn() {
        int second = now.getSecond();
        // A fixed second fires during that second, but not again when the last run was only 700 ms
        // ago.
        assertTrue(due(second + " * * * * * *", 5000));
        assertFalse(due(second + " * * * * * *", 700));
        assertFalse(due((second + 1) % 60 + " * * * * * *", 5000));
        int minute = now.getMinute();
        // A fixed minute needs more than a minute since the last run; 5 s is not enough.
        assertTrue(due("*/1 " + minute + " * * * * *", 61000));
        assertFalse(due("*/1 " + minute + " * * * * *", 5000));
        assertFalse(due("*/1 " + (minute + 1) % 60 + " * * * * *", 61000));
    }

    @Test
    void workdayFlagFiresMondayToFridayOnly() {
        // getValue counts Monday as 1, so 1 to 5 are the workdays.
        assertEquals(now.getDayOfWeek().getValue() <= 5, due("*/1 * * * * * w", 5000));
    }
}
