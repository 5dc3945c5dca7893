package oracle.portal.log;

/**
 * The <code>Logger</code> abstract class is the contract between
 * <code>LogManager</code> and the loggers it manages: each message level
 * has a write method and an <code>is...Enabled</code> check, and each thread
 * may carry a <code>MessageContext</code> that prefixes its messages.
 */
public abstract class Logger
{
  /**
   * Sets the message context of the current thread.
   * @param messageContext the context whose pairs prefix the messages
   */
  public abstract void initCurrentThread(MessageContext messageContext);

  /**
   * Clears the message context of the current thread.
   */
  public abstract void resetCurrentThread();

  /**
   * Frees the resources held by this logger.
   */
  public abstract void destroy();

  /** Writes a general message. */
  public abstract void log(String msg);

  /** Writes a general message with the throwable that caused it. */
  public abstract void log(String msg, Throwable t);

  /** Writes a configuration message. */
  public abstract void config(String msg);

  /** Writes a configuration message with the throwable that caused it. */
  public abstract void config(String msg, Throwable t);

  /** Writes an error message. */
  public abstract void severe(String msg);

  /** Writes an error message with the throwable that caused it. */
  public abstract void severe(String msg, Throwable t);

  /** Writes a warning message. */
  public abstract void warning(String msg);

  /** Writes a warning message with the throwable that caused it. */
  public abstract void warning(String msg, Throwable t);

  /** Writes a message about a throwable being thrown. */
  public abstract void throwing(String msg, Throwable t);

  /** Writes an informational message. */
  public abstract void info(String msg);

  /** Writes a performance message. */
  public abstract void perf(String msg);

  /** Writes a detailed performance message. */
  public abstract void perfdetail(String msg);

  /** Writes a debug message. */
  public abstract void debug(String msg);

  /** @return whether configuration messages are written */
  public abstract boolean isConfigEnabled();

  /** @return whether error messages are written */
  public abstract boolean isSevereEnabled();

  /** @return whether warning messages are written */
  public abstract boolean isWarningEnabled();

  /** @return whether throwing messages are written */
  public abstract boolean isThrowingEnabled();

  /** @return whether informational messages are written */
  public abstract boolean isInfoEnabled();

  /** @return whether performance messages are written */
  public abstract boolean isPerfEnabled();

  /** @return whether detailed performance messages are written */
  public abstract boolean isPerfDetailEnabled();

  /** @return whether debug messages are written */
  public abstract boolean isDebugEnabled();

  /** @return the level of this logger, on the java.util.logging scale */
  public abstract int getLogLevel();
}
