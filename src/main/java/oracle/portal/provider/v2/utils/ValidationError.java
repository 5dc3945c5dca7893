package oracle.portal.provider.v2.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects the errors found while validating a provider definition. Each
 * error names its context: the path of the element that holds it, such as
 * <code>ProviderLoader/ProviderDefinition/PortletDefinition[Hello]</code>.
 */
public class ValidationError
{
  /**
   * Errors are kept in the order they were added, and iterator and toString give them in that
   * order.
   */
  private List mErrors = new ArrayList();

  /**
   * Builds the context of a child element.
   * @param parent the parent's context, or null
   * @param name the element's kind
   * @param id the element's name, or null
   * @return the context
   */
  public static String newContext(String parent, String name, String id)
  {
    // For example, parent "ProviderLoader/ProviderDefinition", name "PortletDefinition" and id
    // "Hello" give "ProviderLoader/ProviderDefinition/PortletDefinition[Hello]". A null parent
    // makes the name the start of the path, and a null id leaves out the brackets.
    StringBuffer sb = new StringBuffer();
    if (parent != null)
    {
      sb.append(parent).append('/');
    }
    sb.append(name);
    if (id != null)
    {
      sb.append('[').append(id).append(']');
    }
    return sb.toString();
  }

  /**
   * Records an error.
   * @param context where the error is
   * @param error what is wrong
   * @param values the values at fault, or null
   */
  public void addError(String context, String error, String values)
  {
    mErrors.add(new Error(context, error, values));
  }

  /** @return true if no error was recorded */
  public boolean isEmpty()
  {
    return mErrors.isEmpty();
  }

  /** @return the errors, as {@link Error} objects */
  public Iterator iterator()
  {
    return mErrors.iterator();
  }

  /** @return one line per error */
  public String toString()
  {
    // With no errors recorded, the result is this header line alone.
    StringBuffer sb = new StringBuffer("Provider definition is not valid:");
    for (Iterator i = iterator(); i.hasNext(); )
    {
      Error e = (Error)i.next();
      sb.append("\n  ").append(e.getContext()).append(": ").append(e.getError());
      // Null or empty values add nothing, so no empty "()" is printed.
      if (e.getValues() != null && e.getValues().length() > 0)
      {
        sb.append(" (").append(e.getValues()).append(')');
      }
    }
    return sb.toString();
  }

  /**
   * One validation error.
   */
  public static class Error
  {
    private String mContext;
    private String mError;
    private String mValues;

    Error(String context, String error, String values)
    {
      mContext = context;
      mError = error;
      mValues = values;
    }

    /** @return where the error is */
    public String getContext()
    {
      return mContext;
    }

    /** @return what is wrong */
    public String getError()
    {
      return mError;
    }

    /** @return the values at fault, or null */
    public String getValues()
    {
      return mValues;
    }
  }
}
