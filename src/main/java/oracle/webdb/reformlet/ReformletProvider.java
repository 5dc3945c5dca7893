package oracle.webdb.reformlet;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.ProviderContext;
import oracle.portal.provider.v2.ProxyInformation;
import oracle.portal.provider.v2.http.URLProviderDefinition;
import oracle.portal.wcs.util.SecurityUtil;
import oracle.webdb.reformlet.util.XMLUtil;
import oracle.webdb.utils.SimpleStringBuffer;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Provider definition that stores its proxy settings as string properties in the ReformletContext
 * singleton rather than in fields.
 */
public class ReformletProvider extends URLProviderDefinition
{

    // Note: when add a new attribute here, remember to add a get method

    private String mVaultID = null;
    
    private String mTrustedCertificateLocation = null;
    
    private String mWalletLocation = null;
    
    private String mWalletPassword = null;
    
    /**
     * Both flags are kept as strings with defaults "true" and "false", and their setters store any
     * value without checking it.
     */
    private String mExportConnectionInfo = "true";
    
    private boolean mAllowsFileAccess = false;
    
    private String mAllowsLayoutExtensionUpload = "false";

    // The flag used to indicate whether it is necessary to call
    // rewriteProviderXml().
    protected boolean mNeedEncodePassword = false;
    
    public ReformletProvider()
    { 
        super();
    }

    public void init(ProviderContext providerContext)
    {
        // Clears the process-wide ReformletContext, which also holds the http.proxy.* properties
        // written by setProxyInfo.
        super.init(providerContext);
        
        // we need to clear the cache of ReformletContext to make sure it doesn't
        // contain stale data.
        ReformletContext.getInstance().clear();
    }
    
    /**
     * Specifies whether the portlet should export its connection information.
     */
    public void setExportConnectionInfo(String exportConnectionInfo) 
    {
        this.mExportConnectionInfo = exportConnectionInfo;
    }
    
    public String getExportConnectionInfo() 
    {
        return this.mExportConnectionInfo;
    }
    
    /**
     * This property defines whether reformlet allow or disallow local file
     * access using file://.
     * This property is supposed to set to false if we run reformlet in a shared
     * environment.
     * Allowing file access may compromise the security of your PC.
     * 
     * @param allowFileAccess
     */
    public void setAllowsFileAccess(String allowFileAccess)
    {
        // Only "true" or "false", in any case, change the setting. Any other value, including
        // null, leaves both the field and SmartURL unchanged. SmartURL is set through a static
        // call, so the choice is not per instance.
        if("false".equalsIgnoreCase(allowFileAccess))
        {
            mAllowsFileAccess = false;
            SmartURL.setAllowFileAccess(mAllowsFileAccess);
        }
        else if("true".equalsIgnoreCase(allowFileAccess))
        {
            mAllowsFileAccess = true;
            SmartURL.setAllowFileAccess(mAllowsFileAccess);
        }
    }
    
    public boolean getAllowsFileAccess()
    {
        return this.mAllowsFileAccess;
    }
    
    /**
     * This property defines whether reformlet allow or disallow users to upload
     * 'Layout Extension' in the 'Advanced Preferences' page.
     * Disable this feature can protect users' layout extensions from being overwritten
     * when PcW is running in a shared environment.
     * 
     * @param allowsLayoutExtensionUpload
     */
    public void setAllowsLayoutExtensionUpload(String allowsLayoutExtensionUpload)
    {
        this.mAllowsLayoutExtensionUpload = allowsLayoutExtensionUpload;
    }
    
    public String getAllowsLayoutExtensionUpload()
    {
        return this.mAllowsLayoutExtensionUpload;
    }
    
    public void setVaultId(String vaultID) 
    {
        this.mVaultID = vaultID;
    }
    
    public String getVaultId() 
    {
        return this.mVaultID;
    }
    
    public void setTrustedCertificateLocation(String mTrustedCertificateLocation) 
    {
        this.mTrustedCertificateLocation = mTrustedCertificateLocation;
    }
    
    public String getTrustedCertificateLocation() 
    {
        return this.mTrustedCertificateLocation;
    }
    
    public void setWalletLocation(String mWalletLocation) 
    {
        this.mWalletLocation = mWalletLocation;
    }
    
    public String getWalletLocation() 
    {
        return this.mWalletLocation;
    }
    
    public void setWalletPassword(String mWalletPassword) 
    {
        this.mWalletPassword = mWalletPassword;
    }
    
    public String getWalletPassword() 
    {
        return this.mWalletPassword;
    }

    /**
     * setproxyInfo is the set method for  proxyInfo provider.xml property.
     * This method populates exact key which preference manager uses 
     * @param proxy
     * @throws PortletException
     */
    public void setProxyInfo(Object proxy) throws PortletException
    {
        super.setProxyInfo(proxy);
        // A null or non-ProxyInformation argument fails here. super.setProxyInfo has already run
        // by this point.
        if(proxy == null || !(proxy instanceof ProxyInformation))
        {
            throw (new PortletException("Object is not instance of ProxyInformation"));
        }

        ProxyInformation pinfo = (ProxyInformation)proxy;
        setHttpProxyHost(pinfo.getHttpProxyHost());
        setHttpProxyPort(pinfo.getHttpProxyPort());
        setHttpProxyUseAuth(pinfo.isProxyUseAuth());
        setHttpProxyAuthType(pinfo.getProxyType());
        setHttpProxyAuthRealm(pinfo.getProxyRealm());
        setHttpProxyUseGlobalAuth(pinfo.isProxyUseGlobal());
        setHttpProxyUsername(pinfo.getProxyUser());
        // a leading '!' marks a plain text password that still needs encoding
        String password = pinfo.getProxyPassword();
        // A leading '!' marks a plain-text password: "!secret" stores "secret" and flags it for
        // rewriteProviderXml. Anything else, including null, is treated as encrypted and decrypted
        // first.
        if (password != null && password.startsWith("!")){
            setHttpProxyPassword(password.substring(1));
            mNeedEncodePassword = true;
        }
        else {
            setHttpProxyPassword(SecurityUtil.decrypt(password));
        }
        String[] noProxyhosts = pinfo.getDontProxyFor();
        SimpleStringBuffer ssb = new SimpleStringBuffer(50);
        // The hosts are joined with commas, so {"a", "b"} becomes "a,b". An empty array leaves the
        // existing list untouched. Null removes it, because setProperty deletes keys with null
        // values.
        if(noProxyhosts != null && noProxyhosts.length != 0)
        {
            for(int i = 0; i < noProxyhosts.length; i++)
            {
                ssb.append(noProxyhosts[i]);
                if(i < noProxyhosts.length - 1)
                    ssb.append(',');
            }
            setHttpNoProxyList(ssb.toString());
        }
        else if(noProxyhosts == null)
            setHttpNoProxyList(null);
        // The password is always logged as "****" and never as its value.
        LogManager.debug((new SimpleStringBuffer(200))
                      .append("ReformletProvider:setProxyInfo")
                      .append(";proxyHost=")
                      .append(pinfo.getHttpProxyHost())
                      .append(";proxyPort=")
                      .append(pinfo.getHttpProxyPort())
                      .append(";proxyUseAuth=")
                      .append(pinfo.isProxyUseAuth())
                      .append(";proxyType=")
                      .append(pinfo.getProxyType())
                      .append(";proxyRealm=")
                      .append(pinfo.getProxyRealm())
                      .append(";proxyUseGlobal=")
                      .append(pinfo.isProxyUseGlobal())
                      .append(";proxyUser=")
                      .append(pinfo.getProxyUser())
                      .append(";proxyPassword=")
                      .append("****")
                      .append(";dontProxyFor=")
                      .append(ssb.toString())
                      .toString());
    }

    /**
     * The provider.xml is rewrited with encoded password for the provider
     * <proxyInfo> element to protect user privacy. <br>
     * This method will generate a new provider.xml with encoded <proxyPassword> 
     * element.
     * 
     * @param fileName path of provider.xml
     */
    public void rewriteProviderXml(String fileName) 
    {
        try 
        {
             // rewrite provider.xml if password needs encoding
            if (mNeedEncodePassword) 
            {
                LogManager.config("Rewrite provider.xml with encrypted password for protection.");
                // Reads back the plain password stored by setProxyInfo and writes its encrypted
                // form into the proxyPassword element.
                String password = SecurityUtil.encrypt(getProperty("http.proxy.password"));
                XMLDocument xmlDoc = XMLUtil.getXmlDoc(fileName);
                XMLUtil.setElementText(xmlDoc, "/provider/proxyInfo/proxyPassword", password);
                XMLUtil.printDomToFile(xmlDoc, fileName);
                // Cleared only after the file is written. A failure keeps the flag set, so a later
                // call tries again.
                mNeedEncodePassword = false;
            }
        }
        catch (Exception e) {
           // Failures are logged, not thrown, so provider startup continues with the file
           // unchanged.
           LogManager.severe("Failed to rewrite provider.xml. " +
                      "Plain password text will remain in provider.xml.", e);      
        }
    }
    
    /**
     * proxyInfo attributes defined in proxy info of the provider.xml.
     *
     */
    private void setHttpProxyHost(String name) 
    {
        setProperty("http.proxy.host", name);
    }
    private void setHttpProxyPort(int port) 
    {
        // Stored as decimal text, for example 8080 becomes "8080".
        setProperty("http.proxy.port", Integer.toString(port));
    }
    public void setHttpNoProxyList(String list) 
    {
        setProperty("http.no.proxy.list", list);
    }
    private void setHttpProxyUseAuth(boolean bool) 
    {
        setProperty("http.proxy.use.auth", Boolean.toString(bool));
    }
    private void setHttpProxyUsername(String user) 
    {
        setProperty("http.proxy.username", user);
    }
    private void setHttpProxyPassword(String password) 
    {
        setProperty("http.proxy.password", password);
    }
    private void setHttpProxyAuthType(String type) 
    {                             
        setProperty("http.proxy.auth.type", type);
    }
    private void setHttpProxyAuthRealm(String realm) 
    {
        setProperty("http.proxy.auth.realm", realm);
    }
    private void setHttpProxyUseGlobalAuth(boolean bool) 
    {
        setProperty("http.proxy.auth.useglobal", Boolean.toString(bool));
    }
    private void setProperty(String name, String value) 
    {
        // Null values are removed rather than stored, so the context never maps a key to null. A
        // null name is ignored.
        if (name == null) {
            return;
        }
        if (value == null) {
            ReformletContext.getInstance().remove(name);
            return;
        }
        ReformletContext.getInstance().setProperty(name, value);
    }
    private String getProperty(String name) 
    {
        if (name == null) return null;
        return ReformletContext.getInstance().getProperty(name);
    }
}
