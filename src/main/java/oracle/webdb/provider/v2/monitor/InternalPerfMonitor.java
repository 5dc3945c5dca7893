package oracle.webdb.provider.v2.monitor;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Timer;

import javax.servlet.http.HttpServletResponse;

import oracle.portal.log.LogManager;
import oracle.portal.log.MessageContext;
import oracle.portal.provider.v2.monitor.PerfMonitor;
import oracle.portal.utils.NameValue;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * <p><b>Notes :</b></p>
 * <p>
 * <ul>
 *   <li>A subclass of the generic <code>PerfMonitor</code> class that records
 *   timings and properties of a single request.
 *   </li>
 * </ul>
 * <p>
 */
public final class InternalPerfMonitor extends PerfMonitor

{

    //------------------------------------------------------
    //  Private Constants
    //------------------------------------------------------

    /**
     * Ready state; signifies that the timer has not yet been started.
     */
    private static final int READY = 0;

    /**
     * Started state; signifies that the timer has been started and not stopped.
     */
    private static final int STARTED = 1;

    /**
     * Locked state; signifies that the timer has been started and
     * stopped.  It cannot be started again.
     */
    private static final int LOCKED = 2;

    /**
     * List of states for debugging.
     */
    private static final String[] stateNames = {
            "READY", "STARTED", "LOCKED"
    };

    //-----------------------------------------------
    // Public Constants
    //-----------------------------------------------

    /**
     * Timer type for total request time; follows the caching timers 0-3.
     */
    public static int REQUEST_TIMER = 4;

    /**
     * Timer type for processing request time.
     */
    public static int PROCESSING_TIMER = REQUEST_TIMER + 1;

    /**
     * Last timer id.
     */
    private static int LAST_TIMER = PROCESSING_TIMER;
    /**
     * One-shot flags for REQUEST_TIMER..LAST_TIMER, indexed by id minus REQUEST_TIMER; true means
     * the timer locks after one finish. Adding a timer id needs an entry here.
     */
    private static boolean TIMER_TYPES[] = {
            true ,  // REQUEST_TIMER
            true    // PROCESSING_TIMER
    };

    /**
     * Not-logged integer value.
     */
    private static final int INT_NOT_LOGGED = -1;

    /**
     * Unique identifier for the current request.
     */
    public static int REQUEST_ID = 5;

    /**
     * Unique identifier for current provider.
     */
    public static int PROVIDER_ID = 6;

    /**
     * Unique identifer for current portlet.
     */
    public static int PORTLET_ID = 7;

    /**
     * Unique identifer for current portlet instance.
     */
    public static int PORTLET_INSTANCE = 8;

    /**
     * Current portlet name.
     */
    public static int PORTLET_NAME = 9;

    /**
     * Unique identifier for current user.
     */
    public static int USER_NAME = 10;

    /**
     * Current portlet operation (see OPERATION constants).
     */
    public static int OPERATION = 11;

    /**
     * Status about the current request (see STATUS constants).
     */
    public static int STATUS = 12;

    /**
     * Last property id.
     */
    private static int LAST_PROPERTY = STATUS;

    /**
     * Status denoting that the response has been (or is being) sent to the client
     * and that status information has not been updated since the information has
     * been (or is being) logged.
     */
    public static final String STATUS_COMPLETE = "COMPLETE";

    /**
     * Status denoting that the response has not been (and is not being) sent to the
     * client and that status information may have been updated before the information
     * has been (or is being) logged.
     */
    public static final String STATUS_INCOMPLETE = "INCOMPLETE";



    //------------------------------------------------------
    //  Private Constants
    //------------------------------------------------------

    /**
     * String representation for a property that was not logged.
     */
    private static final String STR_NOT_LOGGED = "(null)";


    //------------------------------------------------------
    //  Private Variables
    //------------------------------------------------------

    /**
     * Timing information for the request.
     */
    private PerfTimer[] mPerfTimer = new PerfTimer[LAST_TIMER + 1];

    /**
     * Misc properties for the request; typically string values.
     */
    private String[] mProperty =  new String[LAST_PROPERTY + 1];
    private static final String  WARNING_MSG = "Request has exceeded its warning timeout";
    private static final String SEVERE_MSG = "Request has exceeded its warning timeout";
    private static final String TIME_START_MSG = "  Time[";
    private static final String TIME_ELAPSED_MSG = "elapsed=";
    private static final String TIME_TIMEOUT_MSG = "ms. Warning timeout=";
    private static final String TIME_END_MSG = "ms.]";
    private static final String REQUEST_START_MSG = "  Request[";
    private static final String REQUEST_END_MSG = "]";
    private static final String THREAD_START_MSG = "  Thread[";
    private static final String THREAD_NAME_MSG = " name=";
    private static final String THREAD_PRIORITY_MSG = " priority=";
    private static final String THREAD_ALIVE_MSG = " alive=";
    private static final String THREAD_INTERRUPTED_MSG = " interrupted=";
    private static final String THREAD_GROUP_NAME_MSG = " groupName=";
    private static final String THREAD_END_MSG = "]";
    /**
     * Placeholders: {0} portlet id, {1} request time, {2} processing time, {3} cache status. These
     * go through MessageFormat, so a single quote added here would start a quoted section.
     */
    private static final String DEBUG_INFO_MAIN = "<b><u>Web Provider Information for Portlet: {0} </u></b>" +
        "<br><i>Warning: Will be inaccurate if portlet " +
        "content retrieved from middle tier cache. Check the information below</i><br> " +
        "<b>Timing: </b>request time: {1}, rendering time: {2}<br>" +
        "<b>Cache Status: </b>{3}<br>";
    private static final String DEBUG_INFO_NO_CACHE = "NONE";
    private static final String DEBUG_INFO_CACHE_MAIN = "<b>Cache Details: </b>cache level: {0}";
    /**
     * {0} is the expiry time recorded in property 2, shown in minutes.
     */
    private static final String DEBUG_INFO_CACHE_EXPIRES =
      ", Expiry Time: {0} min<br><br>";
    /**
     * {0} is the cache request key (property 3) and {1} the response key (property 4).
     */
    private static final String DEBUG_INFO_CACHE_VALIDATE =
      ", cache key received: {0} , cache key returned: {1}<br><br>";
    /**
     * Poll interval in milliseconds; an overrun is detected up to about one second after the
     * deadline passes.
     */
    private static final int    POLL_TIME   = 1000;

    private java.util.Timer mCallbackTimer;
    /**
     * Set only when REQUEST_TIMER starts; the warning deadline is measured from it.
     */
    private long mStartTime;
    private long mWarningTime;
    /**
     * Warning period in milliseconds; also the step by which the deadline advances after each
     * overrun.
     */
    private long mWarningTimeout;
    private Thread mThread;
    private boolean mDebugOn;
    private String mLogContext;
    /**
     * Touched only from run(), on the scheduler's thread.
     */
    private boolean mTimerContextSet = false;
    /**
     * After the first overrun has been logged, later overruns are logged as severe.
     */
    private boolean mHasBeenWarned = false;
    private boolean mIsMobile;


    //------------------------------------------------------
    //  Public Functions
    //------------------------------------------------------

    /**
     * Constructor.
     *
     * @param timer timer instance to use for warning timeouts
     * @param logName name to use as a key when dealing with logging
     */
    public InternalPerfMonitor(Timer timer, String logName)
    {

        // Save warning scheduler
        mCallbackTimer = timer;
        // The request thread is captured here because run() executes on the Timer's own thread;
        // the thread details in timeout messages describe this request thread.
        mThread = Thread.currentThread();
        mLogContext = logName;

        // Initialize data structures; ids 0-3 are the caching timers of PerfMonitor
        for (int i=0; i<=3; i++)
        {
            // Ids 0-3 take their one-shot flags from PerfMonitor's own table.
            mPerfTimer[i] = new PerfTimer(i, PerfMonitor.TIMER_TYPES[i]);
        }
        for (int i=4; i<=LAST_TIMER; i++)
        {
            // Example: id 5 (PROCESSING_TIMER) reads TIMER_TYPES[1].
            mPerfTimer[i] = new PerfTimer(i, TIMER_TYPES[i - REQUEST_TIMER]);
        }
        int i;
        for (i=0; i<mProperty.length; i++)
        {
            // Every property starts as "(null)", so unset properties print that marker in the
            // logs.
            mProperty[i] = STR_NOT_LOGGED;
        }

    }

    /**
     * Start the specified performance timer.
     * @param timerId unique identifier for the timer
     * @exception IllegalStateException thrown if the timer has already
     * been started and stopped;
     * @exception IllegalArgumentException thrown if the timer id is invalid
     */
    public void startTimer(int timerId)
            throws IllegalStateException, IllegalArgumentException
    {
        try
        {
            // A bad id, including a negative one, surfaces as an index error and is rethrown as
            // IllegalArgumentException. An IllegalStateException from start() passes through
            // unchanged.
            mPerfTimer[timerId].start();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            SimpleStringBuffer msg = new SimpleStringBuffer(40);
            msg.append("Illegal performance timer id: ");
            msg.append(timerId);
            IllegalArgumentException x;
            x = new IllegalArgumentException(msg.toString());
            // Logged before throwing, so the bad id is recorded even if the caller swallows the
            // exception.
            LogManager.throwing(msg.toString(), x);
            throw x;
        }
    }

    /**
     * Finish the specified performance timer. If the timer is a one shot construct
     * then one can't start again, but if it is a interval timer, then  one can
     * start it again which starts a new timing interval.
     *
     * @param timerId unique identifier for the timer
     * @exception IllegalStateException thrown if the timer is not in the
     * STARTED state, i.e. it hasn't been started before
     * @exception IllegalArgumentException thrown if the timer id is invalid
     */
    public void finishTimer(int timerId)
            throws IllegalStateException, IllegalArgumentException
    {
        try
        {
            mPerfTimer[timerId].finish();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            SimpleStringBuffer msg = new SimpleStringBuffer(40);
            msg.append("Illegal performance timer id: ");
            msg.append(timerId);
            IllegalArgumentException x;
            x = new IllegalArgumentException(msg.toString());
            LogManager.throwing(msg.toString(), x);
            throw x;
        }
    }

    /**
     * Set the specified property value.
     * @param propertyId the id for the property to set.
     * @param value the value to assign the property; if null this routine
     *     has no effect; the old value remains in place.
     * @exception IllegalArgumentException thrown if the property id is invalid
     */
    public void setProperty(int propertyId, String value) throws IllegalArgumentException
    {
        try {
            if (value != null)
            {
                // A null value is ignored, and the previous value or "(null)" stays.
                mProperty[propertyId] = value;
            }
        } catch (ArrayIndexOutOfBoundsException e)
        {
            SimpleStringBuffer msg = new SimpleStringBuffer(40);
            msg.append("Illegal performance property id: ");
            msg.append(propertyId);
            IllegalArgumentException x;
            x = new IllegalArgumentException(msg.toString());
            LogManager.throwing(msg.toString(), x);
            throw x;
        }
    }

    /**
     * Set the specified property value.
     * @param propertyId the id for the property to set.
     * @param value the value to assign the property
     * @exception IllegalArgumentException thrown if the property id is invalid
     */
    public void setProperty(int propertyId, long value) throws IllegalArgumentException
    {
        // The decimal string is never null, so this always replaces the stored value.
        setProperty(propertyId, Long.toString(value));
    }

    /**
     * Has the warning timeout elapsed yet?
     * True if the timeout has elapsed; false if still in time.
     */
    public boolean hasTimeoutElapsed()
    {
        // The deadline is 0 until setTimeouts runs, so this returns true before then.
        return System.currentTimeMillis() > mWarningTime;
    }

    /**
     * Sets the timeout values.
     * timeout is specified in seconds.
     * @param timeoutSeconds crossing this limit will generate a timeout message
     * in the log
     */
    public void setTimeouts(long timeoutSeconds)
    {

        // Seconds to milliseconds; for example, 30 becomes 30000. REQUEST_TIMER must already be
        // started, otherwise mStartTime is 0 and the deadline lies in the past.
        mWarningTimeout = timeoutSeconds * 1000;
        mWarningTime = mStartTime + mWarningTimeout;

        // Schedule a callback
        try
        {
            // The first check runs after one second, then every second. Scheduling a task that is
            // already scheduled, or on a cancelled Timer, throws IllegalStateException. The
            // failure is only logged, and the deadline above stays updated.
            mCallbackTimer.schedule(this, POLL_TIME, POLL_TIME);
        }
        catch (IllegalStateException e)
        {
            LogManager.warning("Failed to schedule monitor", e);
        }

    }

    /**
     * Monitors the timer for exceeding timeouts
     */
    public void run()
    {
        // This function is called periodically and is used
        // to determine whether the request has exceeded the allowed
        // timers.

        // First time check to make sure we have Context stored as a ThreadLocal object
        if (!mTimerContextSet)
        {
            // The Timer thread has no logging context of its own. It is set up once, because
            // java.util.Timer runs all of its tasks on one thread.
            NameValue[] nv = new NameValue[2];
            nv[0] = new NameValue("instance", null);
            nv[1] = new NameValue("id", null);

            MessageContext ctx = new MessageContext(nv);
            LogManager.initCurrentThread(mLogContext, ctx);
            mTimerContextSet = true;
        }
        long now = System.currentTimeMillis();

        // Nothing is logged until the deadline has passed.
        if (now <= mWarningTime) return;

        // First overrun is a warning, later ones are severe
        if (mHasBeenWarned)
        {
            // Elapsed time is measured from the request start, not from the previous warning.
            LogManager.severe(getLogMsg(SEVERE_MSG, mWarningTimeout, now - mStartTime));
        }
        else
        {
            LogManager.warning(getLogMsg(WARNING_MSG, mWarningTimeout, now - mStartTime));
        }

        // Schedule the next warning
        mWarningTime += mWarningTimeout;
        mHasBeenWarned = true;
    }


    /**
     * Write the current performance statistics to the perf.log.
     */
    public void writePerformance()
    {
        SimpleStringBuffer buffer = new SimpleStringBuffer(500);
        buffer.append("[perf-provider] ");
        buffer.append(getHeaderStats());

        buffer.append(" operation=");
        buffer.append(mProperty[OPERATION]);

        buffer.append(" requestTime=");
        // REQUEST_TIMER holds the total time to process a given request.
        buffer.append(mPerfTimer[REQUEST_TIMER].getTimeAndUnits());

        buffer.append(" processingTime=");
        buffer.append(mPerfTimer[PROCESSING_TIMER].getTimeAndUnits());

        // Example: a request time of 120 and a processing time of 80 give "40ms". getTime()
        // returns -1 if the timer never finished and throws if it is still running.
        String frameworkTime = null;
        try
        {
            // Spent in WebDB framework:
            //  = REQUEST_TIMER - PROCESSING_TIMER
            // If one of the timers hasn't been completed, i.e. call
            // .getTime() will throw an illegalStateException thus
            // we'll just use its default value of STR_NOT_LOGGED
            SimpleStringBuffer buf = new SimpleStringBuffer(10);
            // Get the PROCESSING_TIMER, if theres an IllegalStateException
            // exception then break out of this statement.
            long processingTime = mPerfTimer[PROCESSING_TIMER].getTime();

            if (processingTime == -1)
            {
                frameworkTime = STR_NOT_LOGGED;
            }
            else
            {
                buf.append(Long.toString(mPerfTimer[REQUEST_TIMER].getTime() - processingTime));
                buf.append("ms");
                frameworkTime = buf.toString();
            }
        }
        catch (IllegalStateException e)
        {
            frameworkTime = STR_NOT_LOGGED;
        }

        buffer.append(" frameworkTime=");
        buffer.append(frameworkTime);

        buffer.append(" headerRenderTime=");
        // Ids 0-3 are PerfMonitor's caching timers; these labels follow that order.
        buffer.append(mPerfTimer[0].getTimeAndUnits());

        buffer.append(" footerRenderTime=");
        buffer.append(mPerfTimer[1].getTimeAndUnits());

        buffer.append(" readCustTime=");
        buffer.append(mPerfTimer[2].getTimeAndUnits());

        buffer.append(" writeCustTime=");
        buffer.append(mPerfTimer[3].getTimeAndUnits());

        buffer.append(" cache=");
        // Properties 0-4 hold cache data: status, level, expiry, request key and response key.
        buffer.append(mProperty[0]);

        buffer.append(" cacheLevel=");
        buffer.append(mProperty[1]);

        buffer.append(" expiryTime=");
        buffer.append(mProperty[2]);

    // The unit suffix is added only when an expiry time was actually recorded.
    if (!STR_NOT_LOGGED.equals(mProperty[2]))
    {
        buffer.append("min");
    }

    buffer.append(" cacheRequestKey=");
        buffer.append(mProperty[3]);

        buffer.append(" cacheResponseKey=");
        buffer.append(mProperty[4]);

        buffer.append(" status=");
        buffer.append(mProperty[STATUS]);

        LogManager.perf(buffer.toString());
    }

    /**
     * Get the basic stats from the monitor; these stats are included in each line
     * that is logged.
     */
    public String getHeaderStats()
    {

        SimpleStringBuffer buffer = new SimpleStringBuffer(500);
        buffer.append("id=");
        buffer.append(mProperty[REQUEST_ID]);

        buffer.append(" providerId=");
        buffer.append(mProperty[PROVIDER_ID]);

        buffer.append(" portletId=");
        buffer.append(mProperty[PORTLET_ID]);

        buffer.append(" portletName=");
        buffer.append(mProperty[PORTLET_NAME]);

        buffer.append(" portletInstance=");
        buffer.append(mProperty[PORTLET_INSTANCE]);

        buffer.append(" user=");
        buffer.append(mProperty[USER_NAME]);

        return buffer.toString();

    }

    /**
     * Write debugging information to the HTTP response stream.  This only works
     * when the debug mode is on in the Web Provider.
     * @param response HTTP response stream
     */
    public void writeResponse(HttpServletResponse response) throws IOException
    {

       // Just return if debug is not on
        if (!mDebugOn) return;

        SimpleStringBuffer buffer = new SimpleStringBuffer(500);
        // Renders with whatever values are present now; unfinished timers show "(null)".
        String markup = getDebugMarkup(); 
        if (mIsMobile)
        {
          // On mobile the markup is hidden in an HTML comment. The single-letter tag pattern below
          // does not match <br>, so line breaks are converted here first.
          markup = markup.replaceAll("<br>", "\n");
          // Strips only one-letter tags such as b, u and i.
          markup = markup.replaceAll("<[a-z]>|</[a-z]>", "");
          buffer.append("<!--").append(markup).append("-->");
        }
        else
        {
          buffer.append(markup);
        }
          response.getWriter().println(buffer.toString());
    }

    /**
     * Set the debug mode for this provider.  When on, extra information is sent to the client
     * @param debugOn true turns it on, false turns it off (default)
     */
    public void setDebug(boolean debugOn)
    {
        mDebugOn = debugOn;
    }

    /**
     * Set whether we are loading against mobile host or not
     * @param isMobile whether it is mobile
     */
    public void setIsMobile(boolean isMobile)
    {
      mIsMobile = isMobile;
    }

    /**
     * Get the message for logging timeouts.
     * @param title the main title for the message
     * @param limit the time limit set for this timer
     * @param elapsed time that has already elapsed
     */
    private String getLogMsg(String title, long limit, long elapsed)
    {
        SimpleStringBuffer everything = new SimpleStringBuffer(150);
        everything.append(title);
        everything.append(TIME_START_MSG);
        everything.append(TIME_ELAPSED_MSG);
        everything.append(Long.toString(elapsed));
        everything.append(TIME_TIMEOUT_MSG);
        everything.append(Long.toString(limit));
        everything.append(TIME_END_MSG);
        everything.append(REQUEST_START_MSG);
        everything.append(getHeaderStats());
        everything.append(REQUEST_END_MSG);
        everything.append(THREAD_START_MSG);
        everything.append(getThreadDetails());
        everything.append(THREAD_END_MSG);

        return everything.toString();
    }

    /**
     * Get the details of the current thread.  These are attached to timeout messages.
     */
    private String getThreadDetails()
    {
        SimpleStringBuffer buffer = new SimpleStringBuffer(150);
        ThreadGroup group = mThread.getThreadGroup();
        // A thread that has terminated has no group; String.valueOf then prints "null".
        String grpName = (group == null) ? null : group.getName();
        buffer.append(THREAD_NAME_MSG).append(String.valueOf(mThread.getName())).
          append(THREAD_PRIORITY_MSG).append(String.valueOf(mThread.getPriority())).
          append(THREAD_ALIVE_MSG).append(String.valueOf(mThread.isAlive())).
          append(THREAD_INTERRUPTED_MSG).append(String.valueOf(mThread.isInterrupted())).
          append(THREAD_GROUP_NAME_MSG).append(String.valueOf(grpName));

        return buffer.toString();
    }

    /** Returns String that contains debug information as HTML
        elements.
     */
    private String getDebugMarkup()
    {
       SimpleStringBuffer buffer = new SimpleStringBuffer(500);
       MessageFormat debugFormat = new MessageFormat(DEBUG_INFO_MAIN);
       Object[] args = new Object[]{mProperty[PORTLET_ID],
            mPerfTimer[REQUEST_TIMER].getTimeAndUnits(),
            mPerfTimer[PROCESSING_TIMER].getTimeAndUnits(),null};

       // Property 0 holds the cache status
       String caching = mProperty[0];
       Object[] cacheargs = null;

      // With no cache status recorded, only the main block is produced.
      if (STR_NOT_LOGGED.equals(caching))
      {
         args[3] = DEBUG_INFO_NO_CACHE;
         return debugFormat.format(args);
      }
      else
      {
        // The main block is emitted first, then the cache level, then either the expiry or the key
        // details.
        args[3] = caching;
        buffer.append(debugFormat.format(args));
        MessageFormat cacheFormat = new MessageFormat(DEBUG_INFO_CACHE_MAIN);
        cacheargs = new Object[]{mProperty[1]};
        buffer.append(cacheFormat.format(cacheargs));
      }


      // An expiry-based miss reports the expiry minutes. Every other status reports the request
      // and response cache keys.
      if ("MISS,EXPIRES".equals
          (caching))
      {
         String time = mProperty[2];
         cacheargs =
         new Object[]{time};
         debugFormat = new MessageFormat(DEBUG_INFO_CACHE_EXPIRES);
      }
      else
      {
         cacheargs =
           new Object[]{mProperty[3],
                         mProperty[4]};
         debugFormat = new MessageFormat(DEBUG_INFO_CACHE_VALIDATE);
      }
      buffer.append(debugFormat.format(cacheargs));

      return buffer.toString();
    }


    //------------------------------------------------------
    //  PerfTimer Class Definition
    //------------------------------------------------------

    /**
     * A class to manage a performance timer. There are two types of timers managed by the this class,
     * namely one shot and interval timing constructs. A one shot timer can be only started on e.g. start()
     * can be called only once. In contrast, an interval timer can be started any number of times and
     * calling start again does not result in an illegalstate exception, and the amount of time for
     * each interval is timed and queried using getTime()
     * api.
     */
    class PerfTimer
    {
        //------------------------------------------------------
        //  Private Instance Variables
        //------------------------------------------------------

        private int mId;
        private long mBeginTime;
        /**
         * -1 means the timer has never been finished; callers treat it as "not logged".
         */
        private long mTime = -1;
        /**
         * Starts at 0, which is READY.
         */
        private int  mState;
        private boolean mIsOneShot = false;

        //------------------------------------------------------
        //  Non-Public APIs
        //------------------------------------------------------

        /**
         * Constructor.
         * @param timerId unique identifer for the timer; typically the
         * index in the mPerfTimer array.
         * @param isOneShot boolean indicator indicating whether the timer
         * can be used as one shot or interval based
         */
        PerfTimer(int timerId, boolean isOneShot)
        {
            mId = timerId;
            mIsOneShot = isOneShot;
        }

        /**
         * Start the timer.
         * @exception IllegalStateException thrown if the timer is not in the
         * READY state, i.e. it hasn't been stopped before
         */
        void start()
            throws IllegalStateException
        {
            // Interval timers return to READY after finish(), so only they can be started again.
            // One-shot timers become LOCKED.
            if (mState == READY)
            {
                mBeginTime = System.currentTimeMillis();
                mState = STARTED;
                if (mId == REQUEST_TIMER)
                {
                    // This feeds the base time that setTimeouts() uses for the warning deadline.
                    mStartTime = mBeginTime;
                }
            }
            else
            {
                SimpleStringBuffer msg = new SimpleStringBuffer(40);
                msg.append("Timer ");
                msg.append(mId);
                msg.append(" in wrong state to be started.  Current state is ");
                // stateNames is indexed by the state constants, so its order must match READY,
                // STARTED, LOCKED.
                msg.append(stateNames[mState]);
                IllegalStateException x;
                x = new IllegalStateException(msg.toString());
                LogManager.throwing(msg.toString(), x);
                throw x;
            }
        }

        /**
         * Stop the timer.
         * In case of interval timer, we keep the overall time
         * which is the sum of all the time periods, so users have to fetch the time
         * through getTime since finish() can be called any number of times.
         *
         * @exception IllegalStateException thrown if the timer is not in the
         * STARTED state, i.e. it hasn't been started before
         */
        void finish()
            throws IllegalStateException
        {
            if (mState == STARTED)
            {
                if (mIsOneShot)
                {
                    mState = LOCKED;   // One shot timers don't allow any later starts
                    mTime = System.currentTimeMillis() - mBeginTime;
                }
                else
                {
                    mState = READY; // Interval timers allow start after stop is called
                    // If our timer had not been previously started and then stopped, set this to 0
                    if (mTime == -1) mTime = 0;
                    mTime += System.currentTimeMillis() - mBeginTime;
                }
            }
            else
            {
                SimpleStringBuffer msg = new SimpleStringBuffer(40);
                msg.append("Timer ");
                msg.append(mId);
                msg.append(" in wrong state to be stopped.  Current state is ");
                msg.append(stateNames[mState]);
                IllegalStateException x;
                x = new IllegalStateException(msg.toString());
                LogManager.throwing(msg.toString(), x);
                throw x;
            }
        }

        /**
         * Get the time in String format.
         */
        String getTimeAndUnits()
        {
            String elapsed;
            try
            {
                // Both a running timer (getTime throws) and a timer that never finished (-1) print
                // "(null)".
                if (getTime() == -1)
                {
                    elapsed = STR_NOT_LOGGED;
                }
                else
                {
                    StringBuffer buf = new StringBuffer();
                    // mTime equals getTime() here, since the state has just been checked.
                    buf.append(Long.toString(mTime)).append("ms");;
                    elapsed = buf.toString();
                }
            }
            catch (IllegalStateException e)
            {
                elapsed = STR_NOT_LOGGED;
            }

            return elapsed;
        }

        /**
         * Get the time in milliseconds.
         * @exception IllegalStateException thrown if the timer is still
         * in the STARTED state, i.e. it hasn't been stopped yet
         */
        long getTime()
        {
            // Reading a running timer throws rather than returning a partial time.
            if (mState == STARTED)
            {
                throw new IllegalStateException();
            }
            else
            {
                return mTime;
            }
        }

    }
}
