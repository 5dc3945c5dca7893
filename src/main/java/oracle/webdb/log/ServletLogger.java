/*
 * Routes portal log calls to the shared java.util.logging logger named "oracle.portal" and adds a
 * text prefix for each level. Performance messages go to the servlet container's log instead.
 * Every logging method catches any Throwable and discards it, so a failure inside logging never
 * reaches the caller. The MessageContext that initCurrentThread binds to the calling thread
 * reformats only the log methods and the performance path, while the level methods send their text
 * unchanged. destroy releases the ServletContext, which stops performance output.
 */
package oracle.webdb.log;

import java.util.logging.Level;

import javax.servlet.ServletContext;

import oracle.portal.log.Logger;
import oracle.portal.log.MessageContext;
import oracle.webdb.utils.SimpleStringBuffer;

public final class ServletLogger extends Logger {

    /**
     * Used only by logPerf, and set to null by destroy.
     */
    private ServletContext mServletContext;
    public static final String LOGGING_LEVEL_PARAM = "oracle.portal.log.LogLevel";

    private ThreadLocal mMessageContext = new ThreadLocal();

    /**
     * This is the same named logger that any other user of "oracle.portal" in the JVM gets, so
     * setting its level here changes the level for all of them.
     */
    private java.util.logging.Logger mLogger = java.util.logging.Logger.getLogger("oracle.portal");

    public ServletLogger(ServletContext aServletContext, int aLogLevel) {
        mServletContext = aServletContext;
        // The int is parsed as decimal text; for example 1000 becomes Level.SEVERE and 400 becomes
        // Level.FINER.
        mLogger.setLevel(Level.parse(Integer.toString(aLogLevel)));
    }

    /**
     * The context stays bound to this thread until resetCurrentThread runs on the same thread;
     * until then, later messages on that thread are formatted with it.
     */
    public void initCurrentThread(MessageContext messageContext) {
        mMessageContext.set(messageContext);
    }

    public void resetCurrentThread() {
        mMessageContext.set(null);
    }

    public void destroy() {
        mServletContext = null;
    }

    public void log(String msg) {
        try {
            String msg2 = null;
            MessageContext context = (MessageContext) mMessageContext.get();
            // When a context is bound, its formatMessage result replaces the raw text; without
            // one, the message is logged unchanged.
            if (context != null) {
                msg2 = context.formatMessage(msg);
            } else {
                msg2 = msg;
            }
            mLogger.log(Level.FINE, msg2);
        } catch (Throwable e) {
        }
    }

    public void log(String msg, Throwable t) {
        try {
            String msg2 = null;
            MessageContext context = (MessageContext) mMessageContext.get();
            if (context != null) {
                msg2 = context.formatMessage(msg);
            } else {
                msg2 = msg;
            }
            mLogger.log(Level.FINE, msg2, t);
        } catch (Throwable e) {
        }
    }

    /**
     * Writes through ServletContext.log, so the text skips the java.util.logging level and
     * handlers entirely.
     */
    public void logPerf(String msg) {
        try {
            String msg2 = null;
            MessageContext context = (MessageContext) mMessageContext.get();
            if (context != null) {
                msg2 = context.formatMessage(msg);
            } else {
                msg2 = msg;
            }
            // After destroy the context is null, so this call throws NullPointerException, the
            // catch below discards it and the message is lost.
            mServletContext.log(msg2);
        } catch (Throwable e) {
        }
    }

    public void config(String msg) {
        try {
            SimpleStringBuffer msgBuf = new SimpleStringBuffer(100);
            msgBuf.append("CONFIGURATION: ");
            msgBuf.append(msg);
            // For example, config("pool=5") logs "CONFIGURATION: pool=5" at CONFIG.
            mLogger.log(Level.CONFIG, msgBuf.toString());
        } catch (Throwable e) {
        }
    }

    public void config(String msg, Throwable t) {
        try {
            SimpleStringBuffer msgBuf = new SimpleStringBuffer(100);
            msgBuf.append("CONFIGURATION: ");
            msgBuf.append(msg);
            mLogger.log(Level.CONFIG, msgBuf.toString(), t);
        } catch (Throwable e) {
        }
    }

    public void severe(String msg) {
        try {
            SimpleStringBuffer msgBuf = new SimpleStringBuffer(100);
            msgBuf.append("ERROR: ");
            msgBuf.append(msg);
            mLogger.log(Level.SEVERE, msgBuf.toString());
        } catch (Throwable e) {
        }
    }

    public void severe(String msg, Throwable t) {
        try {
            SimpleStringBuffer msgBuf = new SimpleStringBuffer(100);
            msgBuf.append("ERROR: ");
            msgBuf.append(msg);
            mLogger.log(Level.SEVERE, msgBuf.toString(), t);
        } catch (Throwable e) {
        }
    }

    public void warning(String msg) {
        try {
            SimpleStringBuffer msgBuf = new SimpleStringBuffer(100);
            msgBuf.append("WARNING: ");
            msgBuf.append(msg);
            mLogger.log(Level.WARNING, msgBuf.toString());
        } catch (Throwable e) {
        }
    }

    public void warning(String msg, Throwable t) {
        try {
            SimpleStringBuffer msgBuf = new SimpleStringBuffer(100);
            msgBuf.append("WARNING: ");
            msgBuf.append(msg);
            mLogger.log(Level.WARNING, msgBuf.toString(), t);
        } catch (Throwable e) {
        }
    }

    public void throwing(String msg, Throwable t) {
        try {
            SimpleStringBuffer msgBuf = new SimpleStringBuffer(100);
            msgBuf.append("EXCEPTION THROWN: ");
            msgBuf.append(msg);
            // Exception messages use FINER, the same value as LogManager.LOG_LEVEL_EXCEPTION
            // (400).
            mLogger.log(Level.FINER, msgBuf.toString(), t);
        } catch (Throwable e) {
        }
    }

    public void info(String msg) {
        try {
            mLogger.log(Level.INFO, msg);
        } catch (Throwable e) {
        }
    }

    public void perf(String msg) {
        try {
            // perf and perfdetail both end in logPerf, so their entries look the same in the
            // servlet log, and both are written whenever called, whatever isPerfEnabled returns.
            logPerf(msg);
        } catch (Throwable e) {
        }
    }

    public void perfdetail(String msg) {
        try {
            logPerf(msg);
        } catch (Throwable e) {
        }
    }

    public void debug(String msg) {
        try {
            mLogger.log(Level.FINE, msg);
        } catch (Throwable e){
        }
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
        String perfLogging = System.getProperty("oracle.portal.perf");
        if(perfLogging != null && perfLogging.equalsIgnoreCase("yes")) {
           return(true);
        } else {
           return(false);
        }
    }

    public boolean isPerfDetailEnabled() {
        // True only for "yes" in any letter case; an unset property or any other value gives
        // false.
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
