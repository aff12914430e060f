package com.nordevik.rbac.identity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.testutil.Jndi;
import com.nordevik.util.Utility;

/** A business system hands a signed-in user to the WAR's Loading servlet. */
public class LoadingIT {
    @Test
    public void signsInTheUserAndRedirectsToTheAim() throws Exception {
        Jndi.bind();
        String userId = "load" + System.currentTimeMillis();
        Connection conn = new DbConnection().connectByPool();
        try {
            PreparedStatement insert = conn.prepareStatement(
                    "insert into t_UserBasicInfo (userId,userName,DeptId,DeptName,state) values (?,?,?,?,'1')");
            insert.setString(1, userId);
            insert.setString(2, "张三");
            insert.setString(3, "D01");
            insert.setString(4, "总部");
            insert.executeUpdate();

            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("rbac.url")
                    + "/Loading?sysId=12&userId=" + URLEncoder.encode(Utility.getBASE64(userId), "UTF-8")
                    + "&aimUrl=/rbac/").openConnection();
            http.setInstanceFollowRedirects(false);
            assertEquals(302, http.getResponseCode());
            assertTrue(http.getHeaderField("Location").endsWith("/rbac/"));

            PreparedStatement logs = conn.prepareStatement(
                    "select userName,deptId from t_LoginLogs where userId=?");
            logs.setString(1, userId);
            ResultSet rs = logs.executeQuery();
            assertTrue(rs.next());
            assertEquals("张三", rs.getString("userName"));
            assertEquals("D01", rs.getString("deptId"));
        } finally {
            conn.close();
        }
    }
}
