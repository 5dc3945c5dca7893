package oracle.portal.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

import oracle.webdb.log.NullLogger;

/**
 * LogManager manages a set of loggers
 * and provides a centralized API to callers for writing log messages.
 *
 */
public final class LogManager {

    // It is important to make sure that the following constants and the levels that they
    // represent map directly to the levels stored in the Level class. Do not change the
    // following constants!
    public static int LOG_LEVEL_ERROR = Level.SEVERE.intValue(); // 1000
    public static int LOG_LEVEL_WARNING = Level.WARNING.intValue(); //900
    public static int LOG_LEVEL_INFO = Level.INFO.intValue(); //800
    public static int LOG_LEVEL_CONFIG = Level.CONFIG.intValue(); //700
    public static int LOG_LEVEL_DEBUG = Level.FINE.intValue(); //500
    public static int LOG_LEVEL_EXCEPTION = Level.FINER.intValue(); //400
    /**
     * These values sit below Level.FINEST (300), so performance output ranks under every standard
     * level except ALL.
     */
    public static int LOG_LEVEL_PERF = 100;
    public static int LOG_LEVEL_PERF_DETAIL = 200;

    private static Logger sNullLogger = new NullLogger();
    private static LogManager sLogManager = new LogManager();
    private static Object sLock = new Object();
    private static HashMap sLoggers = new HashMap(20);

    /**
     * The following ThreadLocal is used to store the logger for the current thread.
     */
    private static ThreadLocal sThreadLogger = new ThreadLocal() {
        // Called lazily on a thread's first get(), so a thread that never ran initCurrentThread
        // logs through sNullLogger.
        protected Object initialValue() {
            return sNullLogger;
        }
    };

    private static int sNextContextId = 0;

    private LogManager() {
    }

    /**
     * Registers a logger and returns its identifier.
     *
     * @param logger An instance of a logger.
     * @return An identifier for the Logger.
     */
    public static String init(Logger logger) {

        String retval;

        synchronized (sLock) {
            // Ids are decimal strings of a counter that only increases, so the first logger gets
            // "0", the next "1", and ids are not reused after destroy.
            retval = String.valueOf(sNextContextId++);
            // Registering the same logger twice yields two ids that both map to it.
            sLoggers.put(retval, logger);
        }

        return retval;
    }

    /**
     * Initializes Logger for the current thread.
     * @param contextId The identifier for a Logger.
     * @param messageContext A MessageContext instance.
     */
    public static void initCurrentThread(String contextId, MessageContext messageContext) {
        // A null or unregistered contextId binds the thread to sNullLogger rather than failing.
        Logger logger = getLogger(contextId);
        sThreadLogger.set(logger);
        logger.initCurrentThread(messageContext);
    }

    /**
     * Resets Logger for the current thread.
     */
    public static void resetCurrentThread() {
        // The current logger is captured before the binding is replaced, so the logger that was
        // active is the one told to reset.
        Logger logger = getLogger();
        sThreadLogger.set(sNullLogger);
        logger.resetCurrentThread();
    }

    /**
     * Shuts down all the managed Loggers and frees their resources.
     *
     */
    public static void destroyAll() {
        // destroy() takes sLock again inside this block; Java monitors are reentrant, so the
        // nested lock does not deadlock.
        synchronized (sLock) {
            // iterate over a copy, destroy() removes entries from the map
            Iterator i = new ArrayList(sLoggers.keySet()).iterator();

            while (i.hasNext()) {
                String key = (String) i.next();
                destroy(key);
            }
        }
    }

    /**
     * Shuts down a pervious Logger and remove it from the cache.
     *
     * @param contextId The key of the Logger.
     */
    public static void destroy(String contextId) {
        synchronized (sLock) {
            // An unknown id resolves to sNullLogger, so the remove below does nothing and
            // destroy() is called on the shared null logger.
            Logger logger = getLogger(contextId);

            // Only the calling thread's binding is cleared here; other threads that were bound to
            // this logger keep it in their ThreadLocal until they call resetCurrentThread or
            // initCurrentThread.
            if (logger == getLogger()) {
                sThreadLogger.set(sNullLogger);
            }

            sLoggers.remove(contextId);
            // This runs while sLock is held, so init and getLogger(String) in other threads wait
            // until the logger has finished shutting down.
            logger.destroy();
        }
    }

    /**
     * Returns the global instance of this class.
     * @return The global instance of LogManager.
     */
    public static LogManager getInstance() {
        return sLogManager;
    }

    /**
     * Returns the logger to be used for logging for the
     * current thread.
     *
     * @return The logger.
     */
    public static Logger getLogger() {
        // Never null, because initialValue and every set() supply either sNullLogger or a value
        // from getLogger(String), which also never returns null.
        return (Logger) sThreadLogger.get();
    }

    /**
     * Returns the Logger with the given identifier.
     *
     * @param loggerId The logger identifier.
     * @return The Logger.
     */
    public static Logger getLogger(String loggerId) {
        Logger logger;
        synchronized (sLock) {
                logger = (Logger) sLoggers.get(loggerId);
        }
        // This covers both an unknown id and a null that was registered through init.
        if (logger == null) {
            logger = sNullLogger;
        }
        return logger;
    }

    /**
     * Returns whether the CONFIG level is enabled.
     * @return Whether the CONFIG level is enabled.
     */
    public static boolean isConfigEnabled() {
        // Level checks use the same per-thread logger as the log calls, so a check and the call
        // that follows it on the same thread reach the same logger unless the binding changes in
        // between.
        return getLogger().isConfigEnabled();
    }

    /**
     * Returns whether the SEVERE level is enabled.
     * @return Whether the SEVERE level is enabled.
     */
    public static boolean isSevereEnabled() {
        return getLogger().isSevereEnabled();
    }

    /**
     * Returns whether the EXCEPTION level is enabled.
     * @return Whether the EXCEPTION level is enabled.
     */
    public static boolean isThrowingEnabled() {
        return getLogger().isThrowingEnabled();
    }

    /**
     * Returns whether the WARNING level is enabled.
     * @return Whether the WARNING level is enabled.
     */
    public static boolean isWarningEnabled() {
        return getLogger().isWarningEnabled();
    }

    /**
     * Returns whether the INFO level is enabled.
     * @return Whether the INFO level is enabled.
     */
    public static boolean isInfoEnabled() {
        return getLogger().isInfoEnabled();
    }

    /**
     * Returns whether the PERFORMANCE level is enabled.
     * @return Whether the PERFORMANCE level is enabled.
     */
    public static boolean isPerfEnabled() {
        return getLogger().isPerfEnabled();
    }

    /**
     * Returns whether the PERFORMANCE_DETAIL level is enabled.
     * @return Whether the PERFORMANCE_DETAIL level is enabled.
     */
    public static boolean isPerfDetailEnabled() {
        return getLogger().isPerfDetailEnabled();
    }

    /**
     * Returns whether the DEBUG level is enabled.
     * @return Whether the DEBUG level is enabled.
     */
    public static boolean isDebugEnabled() {
        return getLogger().isDebugEnabled();
    }

    /**
     * Logs a message. This is a catch all category for  logs that don't fit into the four categories SEVERE, WARNING, EXCEPTION, and INFO.
     *
     * @param msg The message to log.
     */
    public static void log(String msg) {
        // The logger is looked up on every call, so a pooled thread that skips resetCurrentThread
        // keeps logging to the previous task's logger.
        Logger logger = getLogger();
        logger.log(msg);
    }

    /**
     * Logs a message and a Throwable. This is a catch all category for logs that don't fit into the four categories SEVERE, WARNING, EXCEPTION, and INFO.
     *
     * @param msg The message to log.
     * @param t A Throwable that contributed to the error condition.
     */
    public static void log(String msg, Throwable t) {
        Logger logger = getLogger();
        logger.log(msg, t);
    }

    /**
     * Logs messages with the level CONFIG.
     * These messages identify static configuration information that could be used to identify an application or a platform.
     *
     * @param msg The messages which identify the configurations.
     */
    public static void config(String msg) {
        Logger logger = getLogger();
        logger.config(msg);
    }

    /**
     * Logs messages with the level CONFIG.
     * These messages identify static configuration information that could be used to identify an application or a platform.
     *
     * @param msg The messages which identify the configurations.
     * @param t A Throwable related to the configuration message.
     */
    public static void config(String msg, Throwable t) {
        Logger logger = getLogger();
        logger.config(msg, t);
    }

    /**
     * Logs messages with the level SEVERE.
     * These messages should indicate that something really bad has happened.
     *
     * @param msg The message that describes the bad condition.
     */
    public static void severe(String msg) {
        Logger logger = getLogger();
        logger.severe(msg);
    }

    /**
     * Logs messages with the level SEVERE.
     * These messages should indicate that something really bad has happened.
     *
     * @param msg The message that describes the bad condition.
     * @param t A Throwable that contributed to the error condition.
     */
    public static void severe(String msg, Throwable t) {
        Logger logger = getLogger();
        logger.severe(msg, t);
    }

    /**
     * Logs messages with the level WARNING.
     * These messages should indicate that an error that the system should be able to ignore has occurred.
     *
     * @param msg The message that describes the possible error issue.
     */
    public static void warning(String msg) {
        Logger logger = getLogger();
        logger.warning(msg);
    }

    /**
     * Logs messages with the level WARNING.
     * These messages should indicate that an error that the system should be able to ignore has occurred.
     *
     * @param msg The message that describes the possible error issue.
     * @param t A Throwable that contributed to the error condition.
     */
    public static void warning(String msg, Throwable t) {
        Logger logger = getLogger();
        logger.warning(msg, t);
    }

    /**
     * Logs messages with the level EXCEPTION.
     * These messages usually indicate that an exception has been thrown.
     *
     * @param msg The message that describes the code path that threw the exception.
     * @param t The Throwable that contributed to the error condition.
     */
    public static void throwing(String msg, Throwable t) {
        Logger logger = getLogger();
        logger.throwing(msg, t);
    }

    /**
     * Logs messages with the level INFO.
     * These messages are informative and do not describe an error condition
     *
     * @param msg The informational message.
     */
    public static void info(String msg) {
        Logger logger = getLogger();
        logger.info(msg);
    }

    /**
     * Logs messages with the level PERFORMANCE.
     * These messages should only be requested when timing performance.
     *
     * @param msg The message describing needed timing information.
     */
    public static void perf(String msg) {
        Logger logger = getLogger();
        logger.perf(msg);
    }

    /**
     * Logs messages with the level PERFORMANCE_DETAIL.
     * These messages should only be requested when timing performance details.
     *
     * @param msg The message describing needed timing information.
     */
    public static void perfdetail(String msg) {
        Logger logger = getLogger();
        logger.perfdetail(msg);
    }

    /**
     * Logs messages with the level DEBUG.
     * These messages should only be requested when debugging code.
     *
     * @param msg The message describing what point in code the logging request is for.
     */
    public static void debug(String msg) {
        Logger logger = getLogger();
        logger.debug(msg);
    }

}
