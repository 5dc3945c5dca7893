package oracle.portal.log;

import oracle.portal.utils.NameValue;

/**
 * A <code>MessageContext</code> holds the name/value pairs (such as the
 * portlet instance and the execution context id) that identify the work a
 * thread is doing, and prefixes them to the messages logged on its behalf.
 */
public class MessageContext
{
  /**
   * The array is held as given, so later changes to it show in formatted messages.
   */
  private NameValue[] mContext;

  /**
   * Creates a message context.
   * @param ctx the name/value pairs; a null value is written as "null"
   */
  public MessageContext(NameValue[] ctx)
  {
    mContext = ctx;
  }

  /**
   * Prefixes a message with the pairs of this context,
   * as in <code>[instance=..., id=...] msg</code>.
   * @param msg the message
   * @return the message with its context
   */
  public String formatMessage(String msg)
  {
    // With no pairs, the message is returned as is, without empty brackets.
    if (mContext == null || mContext.length == 0)
    {
      return msg;
    }
    StringBuffer buf = new StringBuffer(100);
    buf.append('[');
    for (int i = 0; i < mContext.length; i++)
    {
      if (i > 0)
      {
        buf.append(", ");
      }
      // A null pair leaves an empty slot between the separators, as in "[a=1, , b=2] msg".
      if (mContext[i] != null)
      {
        buf.append(mContext[i].getName()).append('=').append(mContext[i].getValue());
      }
    }
    buf.append("] ").append(msg);
    return buf.toString();
  }
}
