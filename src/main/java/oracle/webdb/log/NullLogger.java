/*
 * Overrides every logging entry point of the portal Logger with an empty body and every level
 * check with false. Code that tests an isXxxEnabled method before building a message therefore
 * does no formatting work at all when this logger is in place.
 */
package oracle.webdb.log;

import java.util.logging.Level;

import oracle.portal.log.Logger;
import oracle.portal.log.MessageContext;

/**
 * The <code>NullLogger</code> is the logger of every thread that has no
 * logger set: it writes nothing and reports every level as disabled.
 */
public final class NullLogger extends Logger
{
  /**
   * None of these methods keeps any state, so thread setup, reset and destroy have no effect in
   * any order, including a reset before an init.
   */
  public void initCurrentThread(MessageContext messageContext) {}
  public void resetCurrentThread() {}
  public void destroy() {}
  public void log(String msg) {}
  public void log(String msg, Throwable t) {}
  public void config(String msg) {}
  public void config(String msg, Throwable t) {}
  public void severe(String msg) {}
  public void severe(String msg, Throwable t) {}
  public void warning(String msg) {}
  public void warning(String msg, Throwable t) {}
  public void throwing(String msg, Throwable t) {}
  public void info(String msg) {}
  public void perf(String msg) {}
  public void perfdetail(String msg) {}
  public void debug(String msg) {}
  public boolean isConfigEnabled() { return false; }
  public boolean isSevereEnabled() { return false; }
  public boolean isWarningEnabled() { return false; }
  public boolean isThrowingEnabled() { return false; }
  public boolean isInfoEnabled() { return false; }
  public boolean isPerfEnabled() { return false; }
  public boolean isPerfDetailEnabled() { return false; }
  public boolean isDebugEnabled() { return false; }
  /**
   * Level.OFF is the highest standard java.util.logging level, so a comparison of any message
   * level against this value never lets the message through.
   */
  public int getLogLevel() { return Level.OFF.intValue(); }
}
