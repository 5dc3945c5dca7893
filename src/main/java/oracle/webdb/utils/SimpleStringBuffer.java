package oracle.webdb.utils;

/**
 * An unsynchronized string buffer, used to build messages and markup.
 */
public final class SimpleStringBuffer
{
  /**
   * StringBuilder takes no locks, so an instance must stay on one thread.
   */
  private StringBuilder mBuffer;

  /** Creates an empty buffer. */
  public SimpleStringBuffer()
  {
    mBuffer = new StringBuilder();
  }

  /**
   * Creates an empty buffer.
   * @param capacity the initial capacity
   */
  public SimpleStringBuffer(int capacity)
  {
    mBuffer = new StringBuilder(capacity);
  }

  /**
   * Creates a buffer holding a string.
   * @param s the initial content
   */
  public SimpleStringBuffer(String s)
  {
    // A null s throws NullPointerException here, while append(String) writes "null".
    mBuffer = new StringBuilder(s);
  }

  /** Appends a string; null is written as "null". */
  public SimpleStringBuffer append(String s)
  {
    mBuffer.append(s);
    // Returning this lets appends be chained.
    return this;
  }

  /** Appends a character. */
  public SimpleStringBuffer append(char c)
  {
    mBuffer.append(c);
    return this;
  }

  /** Appends an int in decimal. */
  public SimpleStringBuffer append(int i)
  {
    mBuffer.append(i);
    return this;
  }

  /** Appends a long in decimal. */
  public SimpleStringBuffer append(long l)
  {
    mBuffer.append(l);
    return this;
  }

  /** Appends the string form of an object. */
  public SimpleStringBuffer append(Object o)
  {
    mBuffer.append(o);
    return this;
  }

  /** @return the number of characters held */
  public int length()
  {
    return mBuffer.length();
  }

  /** @return the character at the index */
  public char charAt(int index)
  {
    // Valid indexes run from 0 to length() - 1; any other index throws.
    return mBuffer.charAt(index);
  }

  /**
   * Cuts or pads the content to a length.
   * @param length the new length
   */
  public void setLength(int length)
  {
    // Padding adds '\0' characters; a negative length throws IndexOutOfBoundsException.
    mBuffer.setLength(length);
  }

  /** @return the content */
  public String toString()
  {
    return mBuffer.toString();
  }
}
