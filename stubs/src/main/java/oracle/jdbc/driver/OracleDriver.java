/*
 * Stand-in for Oracle's JDBC thin driver (ojdbc) class oracle.jdbc.driver.OracleDriver and the
 * Oracle database behind it, which cannot be had. It takes the code's URLs
 * jdbc:oracle:thin:@host:port:sid and jdbc:oracle:thin:@//host:port/service and opens the
 * database named by the SID (or service) on the PostgreSQL server that the system property
 * oracle.jdbc.server names (host:port, default localhost:5432), whatever host the URL gives;
 * the PostgreSQL driver does the work. Calls written as PL/SQL blocks,
 * [DECLARE v type; ...] BEGIN pkg.proc(name => ?|'literal'|null|v, ...); END;
 * are run as SELECT * FROM pkg.proc(name => ..., ...) on a PostgreSQL function of that name:
 * the ? that are registered as OUT parameters and the declared variables are left out of the
 * call and the OUT ones read from the result column of their name.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A JDBC driver for <code>jdbc:oracle:thin:</code> URLs on PostgreSQL.
 */
public class OracleDriver implements Driver
{
  private static final String PREFIX = "jdbc:oracle:thin:@";
  private static final Pattern BLOCK = Pattern.compile(
    "\\s*(?:DECLARE\\s(.*?))?BEGIN\\s+([\\w.$]+)\\s*\\((.*)\\)\\s*;\\s*END\\s*;\\s*",
    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern ARG = Pattern.compile(
    "\\s*(\\w+)\\s*=>\\s*('(?:[^']|'')*'|\\?|[\\w.]+)\\s*(?:,|$)");

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Opens the database named by the URL's SID or service on the PostgreSQL server.
   * @param url a <code>jdbc:oracle:thin:@</code> URL
   * @param info the user and password
   * @return the connection, or null for another driver's URL
   */
  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
    {
      return null;
    }
    String address = url.substring(PREFIX.length());
    int cut = address.startsWith("//") ? address.lastIndexOf('/') : address.lastIndexOf(':');
    if (cut < 0)
    {
      throw new SQLException("Invalid Oracle URL: " + url);
    }
    Properties props = new Properties();
    props.putAll(info);
    // Oracle converts a character bind to the type it is used as.
    if (props.getProperty("stringtype") == null)
    {
      props.setProperty("stringtype", "unspecified");
    }
    final Connection conn = DriverManager.getConnection("jdbc:postgresql://"
      + System.getProperty("oracle.jdbc.server", "localhost:5432") + "/"
      + address.substring(cut + 1), props);
    return (Connection)Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
      new Class[] { Connection.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
        {
          Matcher block = null;
          if (m.getName().equals("prepareCall"))
          {
            block = BLOCK.matcher((String)args[0]);
          }
          if (block != null && block.matches())
          {
            return newBlockCall(conn, block);
          }
          return call(conn, m, args);
        }
      });
  }

  /** @return true for a <code>jdbc:oracle:thin:@</code> URL */
  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith(PREFIX);
  }

  /** @return no properties beyond the user and password */
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  /** @return the major version */
  public int getMajorVersion()
  {
    return 1;
  }

  /** @return the minor version */
  public int getMinorVersion()
  {
    return 0;
  }

  /** @return false: this is a stand-in */
  public boolean jdbcCompliant()
  {
    return false;
  }

  /** Not supported. */
  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException("getParentLogger");
  }

  // Invokes a method on the real object, throwing what it throws.
  private static Object call(Object target, Method m, Object[] args) throws Throwable
  {
    try
    {
      return m.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }

  // A callable statement for a PL/SQL block calling one procedure.
  private static CallableStatement newBlockCall(final Connection conn, Matcher block)
    throws SQLException
  {
    final String procedure = block.group(2);
    final Set variables = new HashSet();
    if (block.group(1) != null)
    {
      String[] decls = block.group(1).split(";");
      for (int i = 0; i < decls.length; i++)
      {
        if (decls[i].trim().length() > 0)
        {
          variables.add(decls[i].trim().split("\\s+")[0].toLowerCase());
        }
      }
    }
    // Argument names and values in order; the ?s numbered from 1.
    final List names = new ArrayList();
    final List values = new ArrayList();
    String text = block.group(3);
    Matcher arg = ARG.matcher(text);
    for (int at = 0; at < text.length(); at = arg.end())
    {
      if (!arg.region(at, text.length()).lookingAt())
      {
        throw new SQLException("Cannot read the arguments of " + procedure + ": " + text);
      }
      names.add(arg.group(1));
      values.add(arg.group(2));
    }
    final Map sets = new HashMap();
    final Set outs = new HashSet();
    final Object[] state = new Object[2];   // the statement run, its result row
    return (CallableStatement)Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
      new Class[] { CallableStatement.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
        {
          String name = m.getName();
          boolean indexed = args != null && args.length > 0 && args[0] instanceof Integer;
          if (name.startsWith("set") && indexed)
          {
            sets.put(args[0], new Object[] { m, args });
            return null;
          }
          if (name.equals("registerOutParameter") && indexed)
          {
            outs.add(args[0]);
            return null;
          }
          if (name.equals("execute") || name.equals("executeUpdate"))
          {
            state[0] = execute(conn, procedure, names, values, variables, sets, outs);
            state[1] = ((PreparedStatement)state[0]).executeQuery();
            if (!((ResultSet)state[1]).next())
            {
              throw new SQLException(procedure + " gave no result");
            }
            return name.equals("execute") ? (Object)Boolean.FALSE : (Object)new Integer(0);
          }
          if (name.startsWith("get") && indexed && state[1] != null)
          {
            // An OUT parameter: the result column named as its argument.
            Class[] types = (Class[])m.getParameterTypes().clone();
            types[0] = String.class;
            Object[] byName = (Object[])args.clone();
            byName[0] = names.get(question(values, ((Integer)args[0]).intValue()));
            return call(state[1], ResultSet.class.getMethod(name, types), byName);
          }
          if (name.equals("wasNull") && state[1] != null)
          {
            return Boolean.valueOf(((ResultSet)state[1]).wasNull());
          }
          if (name.equals("close"))
          {
            if (state[0] != null)
            {
              ((PreparedStatement)state[0]).close();
            }
            return null;
          }
          throw new SQLFeatureNotSupportedException(name + " on a PL/SQL call");
        }
      });
  }

  // The position in values of the index'th ?.
  private static int question(List values, int index) throws SQLException
  {
    for (int i = 0, n = 0; i < values.size(); i++)
    {
      if ("?".equals(values.get(i)) && ++n == index)
      {
        return i;
      }
    }
    throw new SQLException("No parameter " + index);
  }

  // Prepares the SELECT for the call with its IN arguments bound.
  private static PreparedStatement execute(Connection conn, String procedure, List names,
    List values, Set variables, Map sets, Set outs) throws Throwable
  {
    StringBuilder sql = new StringBuilder("SELECT * FROM ").append(procedure).append('(');
    List ins = new ArrayList();
    for (int i = 0, n = 0; i < values.size(); i++)
    {
      String value = (String)values.get(i);
      if (value.equals("?"))
      {
        Integer index = new Integer(++n);
        if (outs.contains(index))
        {
          continue;
        }
        ins.add(index);
      }
      else if (variables.contains(value.toLowerCase()))
      {
        continue;
      }
      sql.append(sql.charAt(sql.length() - 1) == '(' ? "" : ", ");
      sql.append(names.get(i)).append(" => ").append(value);
    }
    PreparedStatement ps = conn.prepareStatement(sql.append(')').toString());
    for (int i = 0; i < ins.size(); i++)
    {
      Object[] set = (Object[])sets.get(ins.get(i));
      if (set == null)
      {
        throw new SQLException("Parameter " + ins.get(i) + " of " + procedure + " is not set");
      }
      Object[] args = (Object[])((Object[])set[1]).clone();
      args[0] = new Integer(i + 1);
      Method m = (Method)set[0];
      call(ps, PreparedStatement.class.getMethod(m.getName(), m.getParameterTypes()), args);
    }
    return ps;
  }
}
