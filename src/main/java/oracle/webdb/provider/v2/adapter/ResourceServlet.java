package oracle.webdb.provider.v2.adapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ResourceServlet extends HttpServlet
{
  /**
   * The list of accessible resources to be serviced
   * note that it needs to be added upon modification
   */
  private Set mAllowedResources;
 
  /**
   * Constructor for ResourceServlet.
   */
  public ResourceServlet()
  {
    super();
    
    // Entries must match the path info exactly, for example "/images/helps.gif". Any other path
    // gets 403.
    mAllowedResources = new HashSet();
    
    // helps    
    mAllowedResources.add("/images/helps.gif");
    
    // portlet editing
    mAllowedResources.add("/images/compedit.gif");
    
    // render mode - portlet on portlet
    mAllowedResources.add("/images/pobtrans.gif");
    
    // tabs management
    mAllowedResources.add("/images/FFFFFFsl.gif");
    mAllowedResources.add("/images/FFFFFFsr.gif");
    mAllowedResources.add("/images/FFFFFFbl.gif");
    mAllowedResources.add("/images/FFFFFFbr.gif");
  }

  public void doGet(
    HttpServletRequest request,
    HttpServletResponse response)
    throws ServletException, IOException
  {
    String resName = request.getPathInfo();
    OutputStream out = response.getOutputStream();
    // getPathInfo is null when the URL has no extra path, and HashSet.contains(null) is false, so
    // that case is also refused with 403.
    if (!isValidResource(resName))
    {
      // restrict the use only for a predefined list of resources
      response.setStatus(HttpServletResponse.SC_FORBIDDEN);
      out.close();
      return;
    }
    byte[] resBytes = null;
    // get the resource bytes, set the headers, write the bytes and close
    try{
      resBytes = getImageBytes(resName);
      response.setContentType("image/gif");
      // The length comes from the fully buffered bytes, so it is known before any body is written.
      response.setContentLength(resBytes.length);
      out.write(resBytes);
    }catch(NullPointerException ne){
      // getResourceAsStream returns null for a listed name that is absent from the classpath. The
      // read then throws NullPointerException, which is answered with 404 and rethrown.
      response.setStatus(HttpServletResponse.SC_NOT_FOUND);
      throw ne;
    }catch(IOException ioe) {
      response.setStatus(HttpServletResponse.SC_NOT_FOUND);
      throw ioe;
    }finally{
      out.close();
    }
  }

  private byte[] getImageBytes(String resName) throws IOException
  {
    // A leading "/" makes the name absolute from the classpath root, not relative to this package.
    InputStream resStream =
      this.getClass().getResourceAsStream(resName);
    try{
      int _byte = 0;
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      while((_byte = resStream.read()) != -1){
        byteStream.write(_byte);
      }
      return (byteStream.toByteArray());
    }finally{
      resStream.close();
    }
  }
  /**
   * Checks whether this is one of the resources supported
   * by this servlet, so that arbitrary resources cannot be read.
   * @param resource - the resource to check for
   * @return true if the resource is one of the supported resources
   * False otherwise
   */
  private boolean isValidResource(String resource)
  {
    if(this.mAllowedResources.contains(resource))
      return (true);
    return (false);    
  }
}
