/*
 * Sends portal log calls to a java.util.logging logger named "oracle.portal" and, when given a
 * print stream, also writes them to that stream through a handler that flushes after every record.
 * The constructor sets the level on that named logger and attaches the handler, and destroy
 * detaches it. Each level method maps to a standard Level. Only log(String) rewrites its text
 * through the MessageContext that initCurrentThread bound to the calling thread. The perf checks
 * read system properties rather than the logger level.
 */
package oracle.webdb.log;

import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import oracle.portal.log.Logger;
import oracle.portal.log.MessageContext;

/**
 * The <code> PrintStreamLogger </code> class is an implementation of the <code>Logger</code>
 * abstract class for logging information to a specified print stream.
 *
 */
public final class PrintStreamLogger extends Logger {

    /**
     * Each thread keeps its own MessageContext, so concurrent callers format log(String) with
     * their own context; it is null until initCurrentThread runs on that thread.
     */
    private ThreadLocal mMessageContext = new ThreadLocal();
    private java.util.logging.Logger mLogger = null;
    private StreamHandler mHandler = null;

    public PrintStreamLogger(PrintStream aOut, int aLogLevel) {
        // The JVM has one logger per name, so every instance shares this logger and its level, and
        // the last constructor to run decides the level.
        mLogger = java.util.logging.Logger.getLogger("oracle.portal");
        // The int is parsed as decimal text; for example 800 becomes Level.INFO and 500 becomes
        // Level.FINE.
        mLogger.setLevel(Level.parse(String.valueOf(aLogLevel)));
        if (aOut != null) {
            // Flushing inside publish sends each record to the stream at once instead of leaving
            // it in the handler's buffer.
            mHandler = new StreamHandler(aOut, new SimpleFormatter()) {
                public synchronized void publish(LogRecord record) {
                    super.publish(record);
                    flush();
                }
            };
            // The handler gets the logger's threshold, so it does not drop records that the logger
            // let through.
            mHandler.setLevel(mLogger.getLevel());
            mLogger.addHandler(mHandler);
        }
    }

    public void initCurrentThread(MessageContext messageContext) {
        mMessageContext.set(messageContext);
    }

    public void resetCurrentThread() {
        mMessageContext.set(null);
    }

    public void destroy() {
        if (mHandler != null) {
            // Only this instance's handler is removed; the shared logger and its level stay as
            // they are.
            mLogger.removeHandler(mHandler);
        }
    }

    public void log(String msg) {
        String msg2 = null;
        MessageContext context = (MessageContext) mMessageContext.get();
        if (context != null) {
            msg2 = context.formatMessage(msg);
        } else {
            msg2 = msg;
        }
        mLogger.log(Level.FINE, msg2);
    }

    public void log(String msg, Throwable t) {
        mLogger.log(Level.FINE, msg, t);
    }

    public void config(String msg) {
        mLogger.log(Level.CONFIG, msg);
    }

    public void config(String msg, Throwable t) {
        mLogger.log(Level.CONFIG, msg, t);
    }

    public void severe(String msg) {
        mLogger.log(Level.SEVERE, msg);
    }

    public void severe(String msg, Throwable t) {
        mLogger.log(Level.SEVERE, msg, t);
    }

    public void warning(String msg) {
        mLogger.log(Level.WARNING, msg);
    }

    public void warning(String msg, Throwable t) {
        mLogger.log(Level.WARNING, msg, t);
    }

    public void throwing(String msg, Throwable t) {
        mLogger.log(Level.FINER, msg, t);
    }

    public void info(String msg) {
        mLogger.log(Level.INFO, msg);
    }

    public void perf(String msg) {
        // Performance messages use FINE, so they appear only when the logger admits FINE, whatever
        // isPerfEnabled reports.
        mLogger.log(Level.FINE, msg);
    }

    public void perfdetail(String msg) {
        mLogger.log(Level.FINER, msg);
    }

    public void debug(String msg) {
        mLogger.log(Level.FINE, msg);
    }

    public boolean isConfigEnabled() {
        return(mLogger.isLoggable(Level.CONFIG));
    }

    public boolean isSevereEnabled() {
        return(mLogger.isLoggable(Level.SEVERE));
    }

    public boolean isWarningEnabled() {
        return(mLogger.isLoggable(Level.WARNING));
    }

    public boolean isThrowingEnabled() {
        return(mLogger.isLoggable(Level.FINER));
    }

    public boolean isInfoEnabled() {
        return(mLogger.isLoggable(Level.INFO));
    }

    public boolean isPerfEnabled() {
        // True only when the property equals "yes", ignoring case; an unset property or any other
        // value gives false.
        String perfLogging = System.getProperty("oracle.portal.perf");
        if(perfLogging != null && perfLogging.equalsIgnoreCase("yes")) {
           return(true);
        } else {
           return(false);
        }
    }

    public boolean isPerfDetailEnabled() {
        String perfLogging = System.getProperty("oracle.portal.perfdetail");
        if(perfLogging != null && perfLogging.equalsIgnoreCase("yes")) {
           return(true);
        } else {
            return(false);
        }
    }

    public boolean isDebugEnabled() {
        return(mLogger.isLoggable(Level.FINE));
    }

    public int getLogLevel() {
        Level level = mLogger.getLevel();
        // Falls back to INFO (800) when the logger has no level of its own.
        if (level == null) {
            level = Level.INFO;
        }
        return(level.intValue());
    }
}
