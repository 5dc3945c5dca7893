package oracle.webdb.provider.v2.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.portal.providerGroup.v1.DefaultProviderMetadata;
import oracle.portal.providerGroup.v1.DefaultTranslation;
import oracle.portal.providerGroup.v1.ProviderGroupException;
import oracle.webdb.providerGroup.v1.dbaccess.ProviderAccessor;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * 
 * <p>
 * Utility class for registering web providers.
 * </p>
 * 
 */
public class RegisterProvider {
  /**
   * Registers a provider using the API.
   * 
   * @param conn The database connection.
   * @param host The host associated with the URL. This can be set to
   *               <code>null</code> if 'sameCookieDomain' is
   *               <code>false</code>.
   * @param name The provider name.
   * @param displayName The provider display name.
   * @param timeout The provider timeout.
   * @param timeoutMessage The message to be displayed when provider times out.
   * @param loginFrequency The login frequency for the provider.
   * @param url The provider URL.
   * @param cookieDomain The cookie domain associated with the URL. This can be
   *                       set to <code>null</code> if 'sameCookieDomain' is set
   *                       to <code>false</code>.
   * @param sameCookieDomain <code>true</code> if the provider is to be in the same
   *                               cookie domain as the portal.
   * @param requireSSI Does the provider require portal specific user information?
   * @param subscriptionKey The key used for subscriber based providers.
   * @param sharedKey The key used to encrypt communication with this provider.
   * @param serviceId The service ID that identifies a specific provider that can
   *                  be accessed via the specified URL, e.g. "urn:webProvider".
   * 
   * @return The id of the registered provider.
   */
  public static long registerProvider(Connection conn, String host, String name,
    String displayName, int timeout, String timeoutMessage,
    String loginFrequency, String url, String cookieDomain,
    boolean sameCookieDomain, boolean requireSSI, String subscriptionKey,
    String sharedKey, String serviceId) throws SQLException,
    IllegalStateException, ProviderGroupException {
    // Every translation below is tagged "en" so that it matches the base language set here.
    DefaultProviderMetadata provider = new DefaultProviderMetadata();

    // Set the name.
    provider.setName(name);

    // Set the base language.
    provider.setBaseLanguage("en");

    // Add the display name.
    provider.addDisplayName(new DefaultTranslation("en", displayName));

    // Set the timeout for the provider.
    provider.setTimeout(timeout);

    // Add the timeout message.
    if (timeoutMessage != null) {
      // Without a message the provider gets no timeout translation at all, not an empty one.
      provider.addTimeoutMessage(new DefaultTranslation("en", timeoutMessage));
    }

    // Set the login frequency.
    provider.setLoginFrequency(loginFrequency);

    // Set the URL and cookie domain.
    provider.setHttpURL(url);
    // The cookie domain may be null; main passes a value only when the provider shares the
    // portal's cookie domain.
    provider.setCookieDomain(cookieDomain);

    // Set the 'Require session specific information' status.
    provider.setRequireSessionData(requireSSI);

    // Set the subscription key.
    provider.setSubscriptionKey(subscriptionKey);

    // Set the encryption key.
    provider.setSharedKey(sharedKey);

    // Set the http application type to 'Portal'.
    provider.setHttpAppType("Portal");

    // Set the service Id.
    provider.setServiceId(serviceId);

    // Insert.
    ProviderAccessor pa = new ProviderAccessor(conn, provider, Boolean.valueOf(sameCookieDomain),
      host, null);
    // The row is written through the caller's connection; this method neither commits nor closes
    // it.
    pa.insert();

    // Return the Id.
    return pa.getId();
  }

  /**
   * Parses the command line arguments and registers the provider.
   */
  public static void main(String[] args) {
    // The defaults here (login frequency "Never", and below timeout 60 and every flag false) are
    // what usage() prints as the defaults.
    String s_name = null, s_password = null, s_host = null, s_port = null, s_sid =
      null, name = null, display = null, loginFreq = "Never";
    String pk = null, shared_key = null;
    URL url = null;
    int timeout = 60;
    String timeout_message = null;
    boolean sameCookieDomain = false;
    boolean req_proxy = false;
    boolean req_ssi = false;

    String serviceId = null;

    // Parse the arguments.
    try {
      // Scan the args.
      for (int i = 0; i < args.length - 1; i++) {
        // Each option reads its value with ++i. The loop stops one short of the end so that read
        // stays in range and a value is never tested as an option.
        if (args[i].equals("-lf")) {
          // Login frequency.
          loginFreq = null;

          String lf = args[++i];

          // Only a single letter is accepted, in either case: "o" gives "Once Per Session", and
          // "x" or "once" leaves loginFreq null.
          if (lf.length() == 1) {
            switch (Character.toUpperCase(lf.charAt(0))) {
            case 'A':
              loginFreq = "Always";
              break;

            case 'N':
              loginFreq = "Never";
              break;

            case 'O':
              loginFreq = "Once Per Session";
              break;

            case 'P':
              loginFreq = "Public";
              break;
            }
          }

          // Still null here means no letter matched.
          if (loginFreq == null) {
            throw new UsageException("Invalid login frequency.");
          }
        } else if (args[i].equals("-rp")) {
          // Require proxy?
          if (args[++i].equals("y")) {
            // This is reached only for an exact lowercase "y", unlike -scd below, which also
            // accepts "Y".
            req_proxy = true;
          }
        } else if (args[i].equals("-rsi")) {
          // Require session information?
          if (args[++i].equals("y")) {
            req_ssi = true;
          }
        } else if (args[i].equals("-pk")) {
          // Provider (subscription) key?
          pk = args[++i];
        } else if (args[i].equals("-ek")) {
          // Encryption (shared) key?
          shared_key = args[++i];
        } else if (args[i].equals("-s")) {
          // Schema.
          s_name = args[++i];
        } else if (args[i].equals("-sp")) {
          // Schema password.
          s_password = args[++i];
        } else if (args[i].equals("-dbHost")) {
          // Host name for database.
          s_host = args[++i];
        } else if (args[i].equals("-dbPort")) {
          // Port for database.
          s_port = args[++i];
        } else if (args[i].equals("-dbSID")) {
          // Database SID.
          s_sid = args[++i];
        } else if (args[i].equals("-name")) {
          // Provider's name.
          name = args[++i];
        } else if (args[i].equals("-display")) {
          // Provider's display name.
          display = args[++i];
        } else if (args[i].equals("-timeout")) {
          // Timeout period.
          try {
            // Any integer is accepted here, including zero or a negative number.
            timeout = Integer.parseInt(args[++i]);
          } catch (NumberFormatException e) {
            throw new UsageException("Invalid timeout.");
          }
        } else if (args[i].equals("-timeoutMsg")) {
          // Timeout message.
          timeout_message = args[++i];
        } else if (args[i].equals("-url")) {
          // HTTP URL.
          try {
            // The URL is parsed here so that a bad value fails as a usage error before any
            // connection is made.
            url = new URL(args[++i]);
          } catch (MalformedURLException e) {
            throw new UsageException("Invalid URL.");
          }
        } else if (args[i].equals("-scd")) {
          // Same cookie domain as the target?
          if (args[++i].equalsIgnoreCase("y")) {
            sameCookieDomain = true;
          }
        } else if (args[i].equals("-servid")) {
          // Service ID?
          serviceId = args[++i];
        } else {
          // An unknown option ends parsing with a usage error rather than being skipped.
          throw new UsageException("Unrecognised argument: \"" + args[i] + "\".");
        }
      }

      // Check that all of the mandatory parameters are supplied.
      if ((s_name == null) || (s_password == null) || (s_host == null)
        || (s_port == null) || (s_sid == null) || (name == null)
        || (display == null) || (url == null)) {
        // The timeout, timeout message, keys, service id and y/n flags keep their defaults when
        // they are absent.
        throw new UsageException("One or more of the compulsory parameters has been missed out.");
      }
    } catch (UsageException e) {
      // Write the error message and exit.
      System.err.println(e.getMessage());
      usage();
      // The process ends here on a usage error, so below this point url and the connection
      // settings are non-null.
      System.exit(1);
    }

    // Set the host and cookie domain, etc.
    String host = null;
    String cookieDomain = null;

    if (sameCookieDomain) {
      // Both are taken from the provider URL: for a URL whose host is h, host and cookieDomain
      // both become h. Otherwise both stay null.
      host = url.getHost();
      cookieDomain = host;
    }

    // Create the connection string.
    SimpleStringBuffer ss = new SimpleStringBuffer(70);
    // This builds the thin-driver form host:port:SID; for example dbhost, 1521 and orcl give
    // "jdbc:oracle:thin:@dbhost:1521:orcl".
    ss.append("jdbc:oracle:thin:@");
    ss.append(s_host);
    ss.append(":");
    ss.append(s_port);
    ss.append(":");
    ss.append(s_sid);

    // Connect and register the provider.
    Connection conn = null;

    // Loading the driver class registers it with DriverManager before the connection is requested.
    try {
      // Set up the jdbc driver and obtain a database connection.
      Class.forName("oracle.jdbc.driver.OracleDriver");

      conn =
        DriverManager.getConnection(ss.toString(), s_name, s_password);

      // Now register the provider.
      System.out.println("Now registering provider with the following parameters:");
      System.out.println("Connect string: " + ss.toString());
      // The schema password is never printed.
      System.out.println("Schema name: " + s_name);
      System.out.println("Name: " + name);
      System.out.println("Display name: " + display);
      System.out.println("Timeout: " + timeout);

      if (timeout_message != null) {
        System.out.println("Timeout message: " + timeout_message);
      }

      System.out.println("Login frequency: " + loginFreq);
      System.out.println("URL: " + url);
      System.out.println("Same cookie domain?: " + sameCookieDomain);
      System.out.println("Require proxy?: " + req_proxy);
      System.out.println("Require session info?: " + req_ssi);
      System.out.println("Provider (subscription) key: " + pk);
      // The shared key is a secret, so only show whether one was given.
      System.out.println("Encryption (shared) key: "
        + (shared_key == null ? null : "********"));
      System.out.println("Service id: " + serviceId);

      // The URL goes in as text, as it was parsed from -url.
      long id =
        registerProvider(conn, host, name, display, timeout,
          timeout_message, loginFreq, url.toString(), cookieDomain,
          sameCookieDomain, req_ssi, pk, shared_key, serviceId);

      System.out.println("Provider id = " + id);

      // Close the connection to the database.
      conn.close();
    } catch (Exception e) {
      // Close the database connection and exit.
      if (conn != null) {
        // A failure while closing is ignored so that the original error is the one reported.
        try {
          conn.close();
        } catch (Exception ee) {
        }
      }

      // Only the message is printed, not the stack trace.
      System.err.println("ERROR: " + e.getMessage());
    }
  }

  /**
   * Prints the command line usage.
   */
  public static void usage() {
    // Usage goes to standard error, the same stream as the error message that comes before it.
    System.err.println("");
    System.err.println("USAGE: " + RegisterProvider.class.getName());
    System.err.println("");
    System.err.println(" O = optional, M = mandatory");
    System.err.println("");
    System.err.println("-dbHost <host db name>");
    System.err.println(" (The host name for the portal database, M)");
    System.err.println("-dbPort <db port>");
    System.err.println(" (The port for the portal database, M)");
    System.err.println("-dbSID  <db SID>");
    System.err.println(" (The SID for the portal database, M)");
    System.err.println("-s <schema>");
    System.err.println(" (Username for the portal schema owner, M)");
    System.err.println("-sp <schema password>");
    System.err.println(" (Password for the portal schema owner, M)");
    System.err.println("-name <provider name>");
    System.err.println(" (Unique name for the provider being "
      + " registered, M)");
    System.err.println("-display <provider display name>");
    System.err.println(" (Display name for the provider being registered, O)");
    System.err.println("-timeout <timeout> (default=60)");
    System.err.println(" (Timeout period for the provider, in seconds, O)");
    System.err.println("-timeoutMsg <timeout message>");
    System.err.println(" (Message to display when provider times out, O)");
    System.err.println("-url <http url>");
    System.err.println(" (The URL for the provider, M)");
    System.err.println("-scd <same cookie domain = y/n> (default=n)");
    System.err.println(" (Is the provider in the same cookie domain as the"
      + " portal, O)");
    System.err.println("-lf <login frequency = (O)nce (A)lways (N)ever  (P)ublic> ");
    System.err.println(" (default=Never)");
    System.err.println(" (The frequency of user information "
      + "the provider requires, O)");
    System.err.println("-rp <req proxy = y/n> (default=n)");
    System.err.println(" (Will the provider be accessed via a proxy, O)");
    System.err.println("-rsi <req session info = y/n > (default=n)");
    System.err.println(" (Does the provider require portal specific user"
      + " information, O)");
    System.err.println("-pk <provider (subscription) key>");
    System.err.println(" (The key used for subscriber based portlets, is "
      + " passed to the web ");
    System.err.println(" provider where it is used to "
      + " uniquely identify "
      + " the requestor, O)");
    System.err.println("-ek <encryption (shared) key>");
    System.err.println(" (The shared key used to encrypt calls to the"
      + " provider, O)");
    System.err.println("-servid <service id>");
    System.err.println(" (The service ID that identifies a specific provider"
      + " that can ");
    System.err.println(" accessed via the specified URL, e.g.'urn:webProvider', O)");
  }

  /** Thrown when the arguments are invalid. */
  static class UsageException extends Exception {
    /**
     * This is thrown and caught only within main's argument parsing.
     */
    UsageException(String message) {
      super(message);
    }
  }
}
