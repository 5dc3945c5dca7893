package oracle.portal.provider.v2.monitor;

import java.util.TimerTask;

/**
 * Times the parts of one provider request. Timers 0 to 3 are the container's:
 * portlet header, portlet footer, reading and writing customizations.
 * A timer task, so that a monitor can watch the request for timeouts.
 */
public abstract class PerfMonitor extends TimerTask
{
  /**
   * Whether each container timer may run only once per request. None is:
   * customizations may be read more than once in a request.
   */
  public static boolean[] TIMER_TYPES = { false, false, false, false };

  /**
   * Starts a timer.
   * @param timerId the timer
   */
  public abstract void startTimer(int timerId);

  /**
   * Stops a timer.
   * @param timerId the timer
   */
  public abstract void finishTimer(int timerId);

  /** @return true if the request has run past its timeout */
  public abstract boolean hasTimeoutElapsed();
}
