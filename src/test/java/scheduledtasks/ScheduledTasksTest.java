/*
 * Runs the whole scheduler against the application's database in a Spring Boot context. It covers
 * registering @ScheduledMethod methods as rows, loading rows into MainHander's cache, the poll
 * loop that runs due tasks, running a row on demand through Api, and SqlHander returning
 * connections after failed statements. Before and after each test, every userTasks row gets the
 * idle cron and sync 0, so the background loop leaves the counters alone until a test arms a row.
 */
package scheduledtasks;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import scheduledtasks.entity.TaskObj;
import scheduledtasks.hander.MainHander;
import scheduledtasks.hander.SpringHander;
import scheduledtasks.hander.SqlHander;

@SpringBootTest
class ScheduledTasksTest {

    /**
     * Never fires, as ParseImplTest shows for seven stars.
     */
    private static final String IDLE = "* * * * * * *";
    private static final String EVERY_SECOND = "*/1 * * * * * *";

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private SpringHander springHander;
    @Autowired
    private MainHander mainHander;
    @Autowired
    private Api api;
    @Autowired
    private UserTasks userTasks;
    @Autowired
    private SqlHander sqlHander;

    @BeforeEach
    @AfterEach
    void idle() {
        // Setting sync to 0 also frees a row that an earlier test left marked as running.
        jdbc.update("update scheduled set cron=?, sync=0 where class_name=?", IDLE, "userTasks");
    }

    @Test
    void startCreatesTheTable() {
        // Counts the table only in the connection's current schema.
        assertEquals(1, jdbc.queryForObject("select count(*) from information_schema.tables where table_schema=database() and table_name=?", Integer.class, "scheduled"));
    }

    @Test
    void registersEachScheduledMethodOnceAndKeepsAnExistingRow() {
        // Only the three annotated methods have rows; plain has none.
        assertEquals(List.of("fail", "once", "tick"), methods());
        // Gives tick a distinct cron and deletes once's row, so registering again must keep the
        // first and recreate the second.
        jdbc.update("update scheduled set cron=? where class_name=? and metho_name=?", "0 0 0 1 1 * *", "userTasks", "tick");
        jdbc.update("delete from scheduled where class_name=? and metho_name=?", "userTasks", "once");
        long before = System.currentTimeMillis();

        // Calls the post-processing hook directly, as Spring does after creating the bean, to run
        // registration a second time.
        springHander.postProcessAfterInitialization(userTasks, "userTasks");

        assertEquals(List.of("fail", "once", "tick"), methods());
        assertEquals("0 0 0 1 1 * *", row("tick").get("cron"));
        Map<String, Object> once = row("once");
        assertEquals(IDLE, once.get("cron"));
        assertEquals(0, ((Number) once.get("sync")).intValue());
        // A recreated row gets the idle cron, sync 0 and the current time as its last run.
        assertTrue(((Number) once.get("time")).longValue() >= before);
    }

    @Test
    void cacheLoadsEveryRow() {
        mainHander.cache();
        List<Integer> ids = jdbc.queryForList("select id from scheduled order by id", Integer.class);
        // The cache holds every row in id order.
        assertEquals(ids, MainHander.copyOnWriteArrayList.stream().map(TaskObj::getId).collect(Collectors.toList()));
        TaskObj tick = MainHander.copyOnWriteArrayList.stream().filter(t -> "tick".equals(t.getMethoName())).findFirst().get();
        assertEquals("userTasks", tick.getClassName());
        assertEquals(IDLE, tick.getCron());
        assertEquals(0, tick.getSync());
        assertEquals(row("tick").get("time"), tick.getTime());
    }

    @Test
    void pollLoopRunsDueTasksAndReleasesThemAlsoWhenTheyThrow() {
        long before = System.currentTimeMillis();
        int ticks = userTasks.ticks.get();
        int fails = userTasks.fails.get();
        // Arms tick and fail to run every second. fail must run at least twice, which shows that
        // its exception did not leave the row marked as running.
        jdbc.update("update scheduled set cron=? where class_name=? and metho_name in (?, ?)", EVERY_SECOND, "userTasks", "tick", "fail");

        await(() -> userTasks.ticks.get() > ticks && userTasks.fails.get() >= fails + 2);
        // Disarming first lets both rows settle with sync 0 instead of being caught mid-run.
        idle();
        // Released means sync is back to 0 and the last run time was written after the test began.
        await(() -> released("tick", before) && released("fail", before));
    }

    @Test
    void runScheduledRunsTheRowOnceWithoutItsCron() {
        int onces = userTasks.onces.get();
        // Runs at once despite the idle cron, and the count has risen by the time the call
        // returns.
        api.runScheduled(id("once"));
        assertEquals(onces + 1, userTasks.onces.get());

        // One past the largest id matches no row; the call must neither throw nor run anything.
        int unknown = jdbc.queryForObject("select coalesce(max(id), 0) + 1 from scheduled", Integer.class);
        assertDoesNotThrow(() -> api.runScheduled(unknown));
        assertEquals(onces + 1, userTasks.onces.get());
    }

    @Test
    void failedStatementsGiveBackTheirConnections() {
        // Ten failures of each kind would take every connection of the pool, if kept.
        for (int i = 0; i < 10; i++) {
            // Both statements name a column the table lacks, so they fail.
            sqlHander.connection("select * from scheduled where nothing=1");
            sqlHander.update("update scheduled set nothing=1");
        }
        // If failed statements kept their connections, this query could not get one; it must still
        // return one entry per row.
        assertEquals(jdbc.queryForObject("select count(*) from scheduled", Integer.class), sqlHander.connection("select * from scheduled").size());
    }

    private List<String> methods() {
        return jdbc.queryForList("select metho_name from scheduled where class_name=? order by metho_name", String.class, "userTasks");
    }

    private Map<String, Object> row(String method) {
        return jdbc.queryForMap("select * from scheduled where class_name=? and metho_name=?", "userTasks", method);
    }

    private Integer id(String method) {
        return ((Number) row(method).get("id")).intValue();
    }

    private boolean released(String method, long before) {
        Map<String, Object> row = row(method);
        return ((Number) row.get("sync")).intValue() == 0 && ((Number) row.get("time")).longValue() > before;
    }

    /**
     * Checks every 100 ms and fails the test after 15 s.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "not done within 15 s");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
