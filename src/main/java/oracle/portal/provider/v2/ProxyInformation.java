/*
 * Holds HTTP and HTTPS proxy settings (hosts, ports, credentials, realm, type, a bypass host list,
 * and global and authentication flags) in plain fields, with string-taking setters that parse text
 * into ports, booleans and a host array. Hosts, credentials, realm, type and the bypass list stay
 * null until set, while the ports default to 80 and 443.
 */
package oracle.portal.provider.v2;

import java.util.StringTokenizer;

public class ProxyInformation 
{
  private String  mHttpProxyHost      = null;
  private int     mHttpProxyPort      = 80;
  private String  mHttpsProxyHost     = null;
  private int     mHttpsProxyPort     = 443;
  private String  mProxyUser          = null;
  private String  mProxyPassword      = null;
  private String  mProxyRealm         = null;
  private String[] mDontProxyFor      = null;
  private String  mProxyType          = null;
  private boolean mProxyUseGlobal     = false;
  private boolean mProxyUseAuth       = false;
  
  public String getHttpProxyHost()
  {
    return mHttpProxyHost;
  }
  
  public String getHttpsProxyHost()
  {
    return mHttpsProxyHost;
  }
  
  public void setHttpProxyHost(String proxyHost)
  {
    mHttpProxyHost = proxyHost;
  }

  public void setHttpsProxyHost(String proxyHost)
  {
    mHttpsProxyHost = proxyHost;
  }

  public int getHttpProxyPort()
  {
    return mHttpProxyPort;
  }
  
  public void setHttpProxyPort(String proxyPort)
  {
    // Whitespace around the number is trimmed before parsing, so " 8080 " gives 8080; a null or
    // non-numeric string throws and leaves the previous port in place.
    mHttpProxyPort = Integer.parseInt(proxyPort.trim());
  }

  public int getHttpsProxyPort()
  {
    return mHttpsProxyPort;
  }
  
  public void setHttpsProxyPort(String proxyPort)
  {
    mHttpsProxyPort = Integer.parseInt(proxyPort.trim());
  }

  public void setProxyUser(String user)
  {
    mProxyUser = user;
  }

  public String getProxyUser()
  {
    return mProxyUser;
  }

  public void setProxyPassword(String password)
  {
    mProxyPassword = password;
  }

  public String getProxyPassword()
  {
    return mProxyPassword;
  }

  public void setProxyRealm(String realm)
  {
    mProxyRealm = realm;
  }

  public String getProxyType()
  {
    return mProxyType;
  }
  
  public void setProxyType(String type)
  {
    mProxyType = type;
  }

  public boolean isProxyUseGlobal()
  {
    return mProxyUseGlobal;
  }
  
  public void setProxyUseGlobal(boolean global)
  {
    mProxyUseGlobal = global;
  }

  public void setProxyUseGlobal(String global)
  {
    boolean glb = false;
    // Only a case-insensitive match of "true" sets the flag, so null, "yes" or "1" all give false.
    if((String.valueOf(true)).equalsIgnoreCase(global))
      glb = true;
    else 
      glb = false;

    this.setProxyUseGlobal(glb);
  }

  public boolean isProxyUseAuth()
  {
    return mProxyUseAuth;
  }
  
  public void setProxyUseAuth(boolean auth)
  {
    mProxyUseAuth = auth;
  }

  public void setProxyUseAuth(String auth)
  {
    boolean ath = false;
    if((String.valueOf(true)).equalsIgnoreCase(auth))
      ath = true;
    else 
      ath = false;

    this.setProxyUseAuth(ath);
  }

  public String getProxyRealm()
  {
    return mProxyRealm;
  }

  public void setDontProxyFor(String hosts)
  {
    // A null list keeps any earlier bypass list rather than clearing it.
    if(hosts == null)
      return;

    // Splits on commas only, skipping empty tokens but not trimming them, so "a.com,, b.com"
    // yields two entries, "a.com" and " b.com". The array is sized from countTokens first, so the
    // loop fills it exactly.
    StringTokenizer strTok = new StringTokenizer(hosts, ",");
    mDontProxyFor = new String[strTok.countTokens()];

    int    i      = 0;
    while(strTok.hasMoreElements() == true)
    {
      mDontProxyFor[i++] = (String)strTok.nextElement();
    }
  }
  
  public String[] getDontProxyFor()
  {
    return mDontProxyFor;
  }
}
