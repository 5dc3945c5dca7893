package oracle.webdb.provider.v2.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Captures what a servlet or JSP page writes, through its writer or its
 * stream, together with the status it sets or the error or redirect it
 * sends, so that a renderer can place the page in the portlet. The data
 * stays readable after the page (or the container's forward) closed the
 * writer or stream. Headers go on to the wrapped response.
 */
public class TextResponseWrapper extends HttpServletResponseWrapper
{
  /**
   * Writer text and stream bytes are held apart and joined only in getData, writer text first.
   */
  private CharArrayWriter mChars = new CharArrayWriter(1000);
  private ByteArrayOutputStream mBytes = new ByteArrayOutputStream(1000);
  private PrintWriter mWriter;
  private ServletOutputStream mStream;
  private int mStatusCode = SC_OK;
  private String mErrorMessage;

  /**
   * @param response the response the page's headers go to
   */
  public TextResponseWrapper(HttpServletResponse response)
  {
    super(response);
  }

  /**
   * @return a writer into the buffer
   */
  public PrintWriter getWriter()
  {
    if (mWriter == null)
    {
      // This writer does not flush on its own, so text reaches mChars only when flushBuffer runs;
      // getData and resetBuffer call it first.
      mWriter = new PrintWriter(mChars);
    }
    return mWriter;
  }

  /**
   * @return a stream into the buffer
   */
  public ServletOutputStream getOutputStream()
  {
    if (mStream == null)
    {
      // The stream writes straight into mBytes with no buffering, so it needs no flush.
      mStream = new ServletOutputStream()
      {
        public void write(int b)
        {
          mBytes.write(b);
        }

        public void write(byte[] b, int off, int len)
        {
          mBytes.write(b, off, len);
        }

        public boolean isReady()
        {
          // Writes never block, so the listener is never called.
          return true;
        }

        public void setWriteListener(WriteListener listener)
        {
        }
      };
    }
    return mStream;
  }

  /**
   * Flushes the writer into the buffer; nothing is sent.
   */
  public void flushBuffer()
  {
    // Nothing is sent or committed to the wrapped response.
    if (mWriter != null)
    {
      mWriter.flush();
    }
  }

  /**
   * Empties the buffer.
   */
  public void resetBuffer()
  {
    // Flushing first makes sure that text still pending in the writer is discarded too.
    flushBuffer();
    mChars.reset();
    mBytes.reset();
  }

  /**
   * Ignored: the page is only part of the response.
   */
  public void setContentLength(int length)
  {
  }

  /**
   * Ignored: the page is only part of the response.
   */
  public void setContentLengthLong(long length)
  {
  }

  /**
   * Keeps the status.
   */
  public void setStatus(int sc)
  {
    mStatusCode = sc;
  }

  /**
   * Keeps the status and message.
   */
  public void setStatus(int sc, String msg)
  {
    // A message given with setStatus is kept as the error message.
    mStatusCode = sc;
    mErrorMessage = msg;
  }

  /**
   * Keeps the error status.
   */
  public void sendError(int sc)
  {
    mStatusCode = sc;
  }

  /**
   * Keeps the error status and message.
   */
  public void sendError(int sc, String msg)
  {
    mStatusCode = sc;
    mErrorMessage = msg;
  }

  /**
   * Keeps a redirect status and passes the location on.
   */
  public void sendRedirect(String location)
  {
    // 302 is kept as the status. The Location header goes to the wrapped response, since setHeader
    // is not overridden.
    mStatusCode = SC_MOVED_TEMPORARILY;
    setHeader("Location", location);
  }

  /**
   * @return the status the page set (200 if none)
   */
  public int getStatusCode()
  {
    return mStatusCode;
  }

  /**
   * @return the message of the error the page sent, or null
   */
  public String getErrorMessage()
  {
    return mErrorMessage;
  }

  /**
   * @return what the page wrote, its bytes read in the response's character set
   */
  public String getData() throws IOException
  {
    return getData(null);
  }

  /**
   * @param charset the character set of the bytes the page wrote to the
   *   stream, or null for the response's
   * @return what the page wrote to the writer, then to the stream
   */
  public String getData(String charset) throws IOException
  {
    flushBuffer();
    // Reading leaves both buffers in place, so a second call returns the same data. Writer "a" and
    // stream "b" give "ab".
    return mChars.toString()
      + mBytes.toString((charset == null) ? getCharacterEncoding() : charset);
  }
}
