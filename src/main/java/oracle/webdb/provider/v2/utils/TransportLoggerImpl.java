/*
 * Collects transport report entries for one locale, each tagged with whichever portlet instance
 * was last set. Each addMessage looks the key up in the named resource bundle, formats it with any
 * arguments, and appends a TransportReportBean. Because the instance is read when a message is
 * added, setPortletInstanceInfo must come before the messages it should tag. The adapter bundle
 * loaded in the constructor supplies the "mre" text used when a lookup fails. getTransportReports
 * returns the entries in the order they were added.
 */
package oracle.webdb.provider.v2.utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.portal.provider.v2.transport.TransportLogger;
import oracle.webdb.provider.v2.adapter.soapV1.PortletInstanceInfo;
import oracle.webdb.provider.v2.adapter.soapV1.TransportReportBean;
import oracle.webdb.provider.v2.adapter.soapV1.TransportReportInfo;
import oracle.webdb.utils.SimpleStringBuffer;

public final class TransportLoggerImpl implements TransportLogger {
  private final List mReports;
  private final Locale         mLocale;
  private       ResourceBundle mBundle;

  // The instance in which the log entry took place (if any).
  private transient PortletInstanceInfo mInstance = null;

  public TransportLoggerImpl(final Locale locale) {
    mReports = new ArrayList(20);
    mLocale = locale;

    try {
      // The bundle class is resolved once and cached in the static adapterBundleClass, and its
      // name is used as the bundle base name; if no bundle is found, mBundle stays null.
      mBundle =
        ResourceBundle.getBundle(adapterBundleClass == null ?
           (adapterBundleClass = classForName(
            "oracle.webdb.provider.v2.adapter.resource.AdapterBundle"))
            .getName() : adapterBundleClass.getName(),
          mLocale, Thread.currentThread().getContextClassLoader());
    } catch(MissingResourceException e) {
      // nothing to do
    }
  }

  // From TransportLogger
  public void setPortletInstanceInfo(final PortletInstanceInfo pii) {
    mInstance = pii;
  }

  /**
   * Get the list of logged TransportReportInfo objects.
   * @return an array of transport reports.
   */
  // From TransportLogger
  public TransportReportInfo[] getTransportReports() {
    // Sizing the array to the list lets toArray fill and return this same array.
    final TransportReportBean tri[] = new TransportReportBean[mReports.size()];

    return (TransportReportInfo[]) mReports.toArray(tri);
  }

  // From TransportLogger
  public void addMessage(final int severity, final String detailed,
    final String bundle, final String key)
  {
    addMessage(severity, detailed, bundle, key, null);
  }

  // From TransportLogger
  public void addMessage(int severity, final String detailed,
    final String bundle, final String key, final Object[] args)
  {
    // The key is needed even without a bundle, because it then becomes the message text itself.
    if(key == null) {
      throw new NullPointerException();
    }

    String msgKey = key;

    // Look up the message in the bundle.
    if(bundle != null) {
      try {
        final ResourceBundle rb = ResourceBundle.getBundle(bundle, mLocale,
          Thread.currentThread().getContextClassLoader());
        msgKey = rb.getString(key);

        if(args != null) {
          msgKey = MessageFormat.format(msgKey, args);
        }
      } catch(MissingResourceException e) {
        // With no adapter bundle, msgKey keeps the raw key and the original severity. Otherwise
        // bundle "a.B" and key "k" give "a.B/k" as argument {0} of the "mre" pattern.
        if(mBundle != null) {
          final SimpleStringBuffer ss = new SimpleStringBuffer(50);
          ss.append(bundle).append('/').append(key);

          msgKey = MessageFormat.format(mBundle.getString("mre"), ss.toString());
          // Report the missing resource with severity 5.
          severity = 5;
        }
      } catch(IllegalArgumentException e) {
        // Keep the unformatted message.
      }
    }

    mReports.add(new TransportReportBean(mInstance, severity, msgKey, detailed));
  }

  /** Used by constructor only. */
  static Class adapterBundleClass;

  /** Used by constructor only. */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns the checked exception into an Error so the constructor needs no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
