// Stand-in for the Oracle server's SQL dialect, over H2 (MODE=Oracle).
// The program was written for Oracle and uses two Oracle forms that H2 rejects:
//   - "select unique ..."      (Oracle's synonym of "select distinct")
//   - "X.col=Y.col(+)"         (Oracle's outer join operator; in this program always exactly one
//                               such predicate in the WHERE of a comma join)
// This DataSource hands on to org.h2.jdbcx.JdbcDataSource and rewrites those two forms, in the SQL
// given to prepareStatement, prepareCall, nativeSQL and Statement.execute*/addBatch, into H2's
// forms ("select distinct", and a LEFT JOIN of the (+) side's table on that predicate). All other
// SQL goes to H2 unchanged. jetty-env.xml binds it for jdbc/rbac, jdbc/oa, jdbc/sinosure, jdbc/dw.
package standin.oracle;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class OracleDialectDataSource implements DataSource {

    private final JdbcDataSource h2 = new JdbcDataSource();

    public OracleDialectDataSource() {
    }

    // ---- bean properties (Jetty's XML config calls these) ----

    public void setURL(String url) {
        h2.setURL(url);
    }

    public void setUser(String user) {
        h2.setUser(user == null ? "" : user);
    }

    /** An empty &lt;Set name="Password"/&gt; may arrive as null; H2 needs a non-null password. */
    public void setPassword(String password) {
        h2.setPassword(password == null ? "" : password);
    }

    // ---- javax.sql.DataSource ----

    public Connection getConnection() throws SQLException {
        return wrapConnection(h2.getConnection());
    }

    public Connection getConnection(String user, String password) throws SQLException {
        return wrapConnection(h2.getConnection(user, password));
    }

    public PrintWriter getLogWriter() throws SQLException {
        return h2.getLogWriter();
    }

    public void setLogWriter(PrintWriter out) throws SQLException {
        h2.setLogWriter(out);
    }

    public void setLoginTimeout(int seconds) throws SQLException {
        h2.setLoginTimeout(seconds);
    }

    public int getLoginTimeout() throws SQLException {
        return h2.getLoginTimeout();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return Logger.getLogger("standin.oracle");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        return h2.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this) || h2.isWrapperFor(iface);
    }

    // ---- connection and statement wrapping ----

    static Connection wrapConnection(Connection real) {
        return (Connection) Proxy.newProxyInstance(OracleDialectDataSource.class.getClassLoader(),
                new Class[] {Connection.class}, new ConnectionHandler(real));
    }

    static class ConnectionHandler implements InvocationHandler {
        private final Connection real;

        ConnectionHandler(Connection real) {
            this.real = real;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (name.equals("equals") && args != null && args.length == 1) {
                return Boolean.valueOf(proxy == args[0]);
            }
            if (args != null && args.length > 0 && args[0] instanceof String
                    && (name.equals("prepareStatement") || name.equals("prepareCall")
                        || name.equals("nativeSQL"))) {
                args[0] = toH2((String) args[0]);
            }
            Object result = call(real, method, args);
            if (result instanceof Statement && !(result instanceof PreparedStatement)) {
                // createStatement(): its SQL arrives later, at execute time.
                return Proxy.newProxyInstance(OracleDialectDataSource.class.getClassLoader(),
                        new Class[] {Statement.class}, new StatementHandler((Statement) result, (Connection) proxy));
            }
            return result;
        }
    }

    static class StatementHandler implements InvocationHandler {
        private final Statement real;
        private final Connection connection;

        StatementHandler(Statement real, Connection connection) {
            this.real = real;
            this.connection = connection;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (name.equals("getConnection") && (args == null || args.length == 0)) {
                return connection;
            }
            if (name.equals("equals") && args != null && args.length == 1) {
                return Boolean.valueOf(proxy == args[0]);
            }
            if (args != null && args.length > 0 && args[0] instanceof String
                    && (name.startsWith("execute") || name.equals("addBatch"))) {
                args[0] = toH2((String) args[0]);
            }
            return call(real, method, args);
        }
    }

    static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // ---- the rewrite ----

    private static final Pattern SELECT_UNIQUE = Pattern.compile("(?i)\\bselect(\\s+)unique\\b");

    private static final Pattern OUTER_MARK = Pattern.compile("\\(\\s*\\+\\s*\\)");

    private static final String ID = "([A-Za-z_][A-Za-z0-9_$#]*)";

    /** X.col = Y.col(+) : groups 1,2 = X side, 3,4 = (+) side. */
    private static final Pattern OUTER_RIGHT = Pattern.compile(
            ID + "\\s*\\.\\s*" + ID + "\\s*=\\s*" + ID + "\\s*\\.\\s*" + ID + "\\s*\\(\\s*\\+\\s*\\)");

    /** Y.col(+) = X.col : groups 1,2 = (+) side, 3,4 = X side. */
    private static final Pattern OUTER_LEFT = Pattern.compile(
            ID + "\\s*\\.\\s*" + ID + "\\s*\\(\\s*\\+\\s*\\)\\s*=\\s*" + ID + "\\s*\\.\\s*" + ID);

    /**
     * Returns the SQL in H2's form: "select unique" becomes "select distinct", and each
     * "X.col=Y.col(+)" predicate becomes "LEFT JOIN Y ON X.col=Y.col" beside X in the FROM list.
     * SQL without these forms comes back as it was.
     */
    public static String toH2(String sql) {
        if (sql == null) {
            return null;
        }
        String out = sql;
        String lower = out.toLowerCase();
        if (lower.indexOf("unique") >= 0) {
            out = replaceSelectUnique(out);
        }
        while (OUTER_MARK.matcher(mask(out)).find()) {
            String next = rewriteOneOuterJoin(out);
            if (next == null) {
                break; // not the form this code uses: leave it for H2 to report
            }
            out = next;
        }
        return out;
    }

    private static String replaceSelectUnique(String sql) {
        String masked = mask(sql);
        Matcher m = SELECT_UNIQUE.matcher(masked);
        StringBuffer sb = new StringBuffer();
        int last = 0;
        while (m.find()) {
            sb.append(sql.substring(last, m.start()));
            sb.append(sql.substring(m.start(), m.start() + 6)); // "select" as written
            sb.append(m.group(1));
            sb.append("distinct");
            last = m.end();
        }
        sb.append(sql.substring(last));
        return sb.toString();
    }

    /**
     * Copy of the SQL with the inside of quoted literals and quoted names blanked out, so that
     * keyword and parenthesis searches do not look into them. Same length as the input.
     */
    static String mask(String sql) {
        char[] c = sql.toCharArray();
        char quote = 0;
        for (int i = 0; i < c.length; i++) {
            if (quote == 0) {
                if (c[i] == '\'' || c[i] == '"') {
                    quote = c[i];
                }
            } else if (c[i] == quote) {
                if (i + 1 < c.length && c[i + 1] == quote) {
                    c[i] = ' ';
                    c[i + 1] = ' ';
                    i++;
                } else {
                    quote = 0;
                }
            } else {
                c[i] = ' ';
            }
        }
        return new String(c);
    }

    private static String rewriteOneOuterJoin(String sql) {
        String masked = mask(sql);
        int predStart;
        int predEnd;
        String xAlias;
        String yAlias;
        String onText;
        Matcher m = OUTER_RIGHT.matcher(masked);
        if (m.find()) {
            predStart = m.start();
            predEnd = m.end();
            xAlias = m.group(1);
            yAlias = m.group(3);
            onText = m.group(1) + "." + m.group(2) + "=" + m.group(3) + "." + m.group(4);
        } else {
            m = OUTER_LEFT.matcher(masked);
            if (!m.find()) {
                return null;
            }
            predStart = m.start();
            predEnd = m.end();
            xAlias = m.group(3);
            yAlias = m.group(1);
            onText = m.group(3) + "." + m.group(4) + "=" + m.group(1) + "." + m.group(2);
        }
        String lowerMasked = masked.toLowerCase();

        // The query block of the predicate: walk back at the predicate's own parenthesis depth
        // to its WHERE and then its FROM; the FROM list runs from there to that WHERE.
        int whereAt = -1;
        int fromAt = -1;
        int depth = 0;
        for (int i = predStart - 1; i >= 0; i--) {
            char ch = lowerMasked.charAt(i);
            if (ch == ')') {
                depth++;
            } else if (ch == '(') {
                if (depth == 0) {
                    return null; // predicate inside parentheses: not the form this code uses
                }
                depth--;
            } else if (depth == 0) {
                if (whereAt < 0 && isWord(lowerMasked, i, "where")) {
                    whereAt = i;
                } else if (whereAt >= 0 && isWord(lowerMasked, i, "from")) {
                    fromAt = i;
                    break;
                }
            }
        }
        if (whereAt < 0 || fromAt < 0) {
            return null;
        }
        int listStart = fromAt + 4;
        int listEnd = whereAt;

        // Split the FROM list into its comma-separated items (top level only).
        ArrayList items = new ArrayList();
        depth = 0;
        int itemStart = listStart;
        for (int i = listStart; i < listEnd; i++) {
            char ch = masked.charAt(i);
            if (ch == '(') {
                depth++;
            } else if (ch == ')') {
                depth--;
            } else if (ch == ',' && depth == 0) {
                items.add(sql.substring(itemStart, i).trim());
                itemStart = i + 1;
            }
        }
        items.add(sql.substring(itemStart, listEnd).trim());

        int xIndex = -1;
        int yIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            String alias = aliasOf((String) items.get(i));
            if (alias.equalsIgnoreCase(xAlias)) {
                xIndex = i;
            }
            if (alias.equalsIgnoreCase(yAlias)) {
                yIndex = i;
            }
        }
        if (xIndex < 0 || yIndex < 0 || xIndex == yIndex) {
            return null;
        }
        String joined = items.get(xIndex) + " LEFT JOIN " + items.get(yIndex) + " ON " + onText;
        items.set(xIndex, joined);
        items.remove(yIndex);
        StringBuffer list = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                list.append(",");
            }
            list.append((String) items.get(i));
        }

        // Take the predicate out of the WHERE, with the AND that joins it to its neighbour.
        String whereText = sql.substring(whereAt, predStart);
        String afterText = sql.substring(predEnd);
        Matcher andBefore = Pattern.compile("(?i)\\s+and\\s*$").matcher(mask(whereText));
        Matcher andAfter = Pattern.compile("(?i)^\\s*and\\b").matcher(mask(afterText));
        if (andBefore.find()) {
            whereText = whereText.substring(0, andBefore.start()) + " ";
        } else if (andAfter.find()) {
            afterText = " " + afterText.substring(andAfter.end());
        } else {
            whereText = whereText + "1=1 ";
        }
        return sql.substring(0, listStart) + " " + list + " " + whereText + afterText;
    }

    private static boolean isWord(String s, int at, String word) {
        if (!s.startsWith(word, at)) {
            return false;
        }
        if (at > 0 && isIdentChar(s.charAt(at - 1))) {
            return false;
        }
        int end = at + word.length();
        return end >= s.length() || !isIdentChar(s.charAt(end));
    }

    private static boolean isIdentChar(char ch) {
        return Character.isLetterOrDigit(ch) || ch == '_' || ch == '$' || ch == '#';
    }

    /** "t_DataObject A" gives A, "t_DataObject as A" gives A, "t_DataObject" gives t_DataObject. */
    private static String aliasOf(String item) {
        String[] parts = item.trim().split("\\s+");
        String last = parts[parts.length - 1];
        if (parts.length == 1) {
            int dot = last.lastIndexOf('.');
            return dot >= 0 ? last.substring(dot + 1) : last;
        }
        return last;
    }
}
