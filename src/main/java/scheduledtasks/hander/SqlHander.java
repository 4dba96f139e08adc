/*
 * Thin JDBC helper: each method borrows a connection from the DataSource of the MyBatis
 * SqlSession's environment and runs raw SQL on a plain Statement. Try-with-resources closes the
 * connection, statement and result set. Reads map rows onto TaskObj, and writes report nothing
 * back. Each SQLException is printed or dropped instead of thrown, so callers cannot tell a
 * failure from an empty result.
 */
package scheduledtasks.hander;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import scheduledtasks.entity.TaskObj;

@Component
public class SqlHander {

    @Autowired
    private SqlSession sqlSession;

    /**
     * Expects the columns id, metho_name, class_name, cron, time and sync. A missing column ends
     * the loop with an SQLException and returns the rows read so far; a failed query returns an
     * empty list, never null.
     */
    public List<TaskObj> connection(String sql){
        List<TaskObj> list =new ArrayList<>();
        try (Connection connections = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();
             Statement s = connections.createStatement();
             ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
               TaskObj taskObj =new TaskObj();
               taskObj.setId(rs.getInt("id"));
               taskObj.setMethoName(rs.getString("metho_name"));
               taskObj.setClassName(rs.getString("class_name"));
               taskObj.setCron(rs.getString("cron"));
               // getLong and getInt give 0 for SQL NULL. A null time therefore looks like a run at
               // epoch zero, so interval fields pass at once, and a null sync reads as 0.
               taskObj.setTime(rs.getLong("time"));
               taskObj.setSync(rs.getInt("sync"));
               list.add(taskObj);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String update(String sql) {
        try (Connection connections = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();
             Statement s = connections.createStatement()) {
            s.execute(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Always an empty string, whether or not the statement succeeded.
        return "";
    }

        /**
         * Returns true when at least one returned row has a non-null class_name; an error, no
         * rows, or only NULL names give false.
         */
        public boolean connectionisHave(String sql){
        String str = null;
        try (Connection connections = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();
             Statement s = connections.createStatement();
             ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
                str =rs.getString("class_name");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(null==str){
            return false;
        }
        return true;
    }

    /**
     * Like update, but SQL errors are discarded without printing.
     */
    private void ex(String sql){
        try (Connection connections = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();
             Statement s = connections.createStatement()) {
            s.execute(sql);
        } catch (SQLException e) {

        }
    }
}
