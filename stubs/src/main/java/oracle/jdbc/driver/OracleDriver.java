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
          // A block of any other shape goes to PostgreSQL unchanged, and PostgreSQL does not run
          // PL/SQL; Oracle's driver runs any block.
          if (block != null && block.matches())
          {
            return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
              new Class[] { CallableStatement.class }, new BlockCall(conn, block));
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

  /**
   * A callable statement for a PL/SQL block that calls one procedure: keeps the
   * parameters set and registered, runs the call as a SELECT, gives the OUT ones.
   */
  private static class BlockCall implements InvocationHandler
  {
    private Connection mConnection;
    private String mProcedure;
    private Set mVariables = new HashSet();
    private List mNames = new ArrayList();     // the arguments' names
    private List mValues = new ArrayList();    // and values: ?, a literal or a variable
    private Map mSets = new HashMap();         // ? index -> {set method, its arguments}
    private Set mOuts = new HashSet();         // ? indexes registered as OUT
    private PreparedStatement mStatement;
    private ResultSet mResult;

    BlockCall(Connection conn, Matcher block) throws SQLException
    {
      mConnection = conn;
      mProcedure = block.group(2);
      if (block.group(1) != null)
      {
        String[] decls = block.group(1).split(";");
        for (int i = 0; i < decls.length; i++)
        {
          if (decls[i].trim().length() > 0)
          {
            mVariables.add(decls[i].trim().split("\\s+")[0].toLowerCase());
          }
        }
      }
      String text = block.group(3);
      Matcher arg = ARG.matcher(text);
      for (int at = 0; at < text.length(); at = arg.end())
      {
        if (!arg.region(at, text.length()).lookingAt())
        {
          throw new SQLException("Cannot read the arguments of " + mProcedure + ": " + text);
        }
        mNames.add(arg.group(1));
        mValues.add(arg.group(2));
      }
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
    {
      String name = m.getName();
      boolean indexed = args != null && args.length > 0 && args[0] instanceof Integer;
      if (name.startsWith("set") && indexed)
      {
        mSets.put(args[0], new Object[] { m, args });
        return null;
      }
      if (name.equals("registerOutParameter") && indexed)
      {
        mOuts.add(args[0]);
        return null;
      }
      if (name.equals("execute") || name.equals("executeUpdate"))
      {
        mStatement = prepare();
        mResult = mStatement.executeQuery();
        if (!mResult.next())
        {
          throw new SQLException(mProcedure + " gave no result");
        }
        return name.equals("execute") ? (Object)Boolean.FALSE : (Object)new Integer(0);
      }
      if (name.startsWith("get") && indexed && mResult != null)
      {
        // An OUT parameter: the result column named as its argument.
        Class[] types = (Class[])m.getParameterTypes().clone();
        types[0] = String.class;
        Object[] byName = args.clone();
        byName[0] = mNames.get(question(((Integer)args[0]).intValue()));
        return call(mResult, ResultSet.class.getMethod(name, types), byName);
      }
      if (name.equals("wasNull") && mResult != null)
      {
        return Boolean.valueOf(mResult.wasNull());
      }
      if (name.equals("close"))
      {
        if (mStatement != null)
        {
          mStatement.close();
        }
        return null;
      }
      // Other calls, such as setting or reading a parameter by name, throw here; Oracle's driver
      // supports them on a PL/SQL call.
      throw new SQLFeatureNotSupportedException(name + " on a PL/SQL call");
    }

    // The position among the arguments of the index'th ?.
    private int question(int index) throws SQLException
    {
      for (int i = 0, n = 0; i < mValues.size(); i++)
      {
        if ("?".equals(mValues.get(i)) && ++n == index)
        {
          return i;
        }
      }
      throw new SQLException("No parameter " + index);
    }

    // Prepares the SELECT for the call with its IN arguments bound.
    private PreparedStatement prepare() throws Throwable
    {
      StringBuilder sql = new StringBuilder("SELECT * FROM ").append(mProcedure).append('(');
      List ins = new ArrayList();
      for (int i = 0, n = 0; i < mValues.size(); i++)
      {
        String value = (String)mValues.get(i);
        if (value.equals("?"))
        {
          Integer index = new Integer(++n);
          if (mOuts.contains(index))
          {
            continue;
          }
          ins.add(index);
        }
        else if (mVariables.contains(value.toLowerCase()))
        {
          continue;
        }
        sql.append(sql.charAt(sql.length() - 1) == '(' ? "" : ", ");
        sql.append(mNames.get(i)).append(" => ").append(value);
      }
      PreparedStatement ps = mConnection.prepareStatement(sql.append(')').toString());
      for (int i = 0; i < ins.size(); i++)
      {
        Object[] set = (Object[])mSets.get(ins.get(i));
        if (set == null)
        {
          throw new SQLException("Parameter " + ins.get(i) + " of " + mProcedure + " is not set");
        }
        Object[] args = ((Object[])set[1]).clone();
        args[0] = new Integer(i + 1);
        Method m = (Method)set[0];
        call(ps, PreparedStatement.class.getMethod(m.getName(), m.getParameterTypes()), args);
      }
      return ps;
    }
  }
}
