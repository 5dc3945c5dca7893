package oracle.portal.provider.v2.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.DefaultProviderDefinition;
import oracle.portal.provider.v2.ProviderContext;
import oracle.portal.provider.v2.ProviderDefinition;
import oracle.portal.provider.v2.ProviderException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.ProviderLoader;
import oracle.portal.provider.v2.Validateable;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.portal.utils.xml.v2.DefaultNodeHandler;
import oracle.portal.utils.xml.v2.InitializableXMLObject;
import oracle.portal.utils.xml.v2.NodeHandler;
import oracle.portal.utils.xml.v2.NodeHandlerException;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.webdb.provider.v2.adapter.SOAPContext;
import oracle.webdb.provider.v2.utils.soap.Initializable;
import oracle.webdb.utils.SimpleStringBuffer;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Loads the provider definition from an XML file under WEB-INF, caches the last valid definition,
 * and keeps one ProviderInstance per provider id, replacing it when the definition it was built
 * from changes.
 */
public class
DefaultProviderLoader

extends ProviderLoader
implements Initializable, Validateable {

	// The constants for the initialization parameters.
	private static final String PARAM_PATH = "definition";
	private static final String PARAM_DEBUG_LEVEL = "debugLevel";
	private static final String PARAM_TEST_PAGE =  "showTestPage";
	private static final String PARAM_TEST_PAGE_URI = "testPageURI";
   
        // The constants for the XML elements and attributes.
	private static final String ELEMENT_PROVIDER = "provider";
	private static final String ATTRIBUTE_CLASS = "class";
        private static final String ATTRIBUTE_DATA_VERSION = "version";
        private static final String PI_PROVIDER = "providerDefinition";
	private static final String WEB_INF ="/WEB-INF";

        // Current version of XML format accepted by this provider implementation
        private static final String CURRENT_FORMAT_VERSION = "3.1";
        private static final String DEFAULT_FORMAT_VERSION = "1.0";

        // XSL Stylesheets which can upgrade an XML instance to the current format
        private static final Map sUpgradeStyleSheets = new HashMap();

        static {
          sUpgradeStyleSheets.put("1.0", "upgrade_v1_to_v2.xsl");
          sUpgradeStyleSheets.put("2.0", "upgrade_v2_to_v31.xsl");
        }


	// The servlet context and provider context objects used by this
	// provider.
	private ServletContext mServletContext;
	private ProviderContext mProviderContext;
	private NodeHandler mNodeHandler;

	// The definition file and the last  date that it was loaded.
	private File mDefinitionFile;
	private long mDefinitionLoaded;
	private ProviderDefinition mLatestDefinition;

	// The map of instances live in this servlet. This map serves two
	// purposes. the first is to limit the number of instances of the
	// provider class that is instansiated by a given Oracle9iAS Portal
	// instance, and the second is to allow the servlet to select the 
	// right instance of the provider.
	private java.util.Map mProviderInstances = new HashMap(10);
	
	/**
	 * Guards writes to mProviderInstances and the parsing of a new definition.
	 */
	private Object mLock = new Object();

	/**
	 * The "definition" parameter is required, since mDefinitionFile is used without a null check
	 * when the provider context is created.
	 */
	public void init(java.util.Map params) throws ProviderException {
		HttpServlet servlet = SOAPContext.getServlet();
		mServletContext = servlet.getServletContext();
       
                // Initialize the node handler.
                mNodeHandler = new DefaultNodeHandler(
                                      Thread.currentThread().getContextClassLoader());
                
		// First get the path to the XML file that defines the provider
		// definition. This is required.
		String path = (String) params.get(PARAM_PATH);
		if (path != null) {
                     path = path.trim();
                     // Make sure the file name is relative to the servlet's path.
                     if (!path.startsWith("/"))
                       path = "/" + path;
                     // A relative name such as "provider.xml" is looked up as
                     // "/WEB-INF/provider.xml". getRealPath returns null when the web application
                     // is not expanded on disk, and then the path is used as given.
                     String realPath = mServletContext.getRealPath(WEB_INF + path); 
                     // The definition file is required.
                     // If no real path can be found for the definition file, use the given path as is
                     if (realPath == null)
                        mDefinitionFile = new File(path);
                     else
                        mDefinitionFile = new File(realPath);
                }

		// Check if we wanted to enable debugging.
		int debugLevel = 0;
		String debug = (String)params.get(PARAM_DEBUG_LEVEL);
		if (debug != null) {
			// A value that is not a number throws NumberFormatException, which init does not
			// catch.
			debugLevel = Integer.parseInt(debug.trim());
		}

                // Add ability to switch off the test page
                boolean showTestPage = true;
                String        test = (String)params.get(PARAM_TEST_PAGE);
                if(test != null) {
                    showTestPage = XMLUtil.getBooleanValue(test.trim());
                }

                // Test page URI
                String pageURI = (String)params.get(PARAM_TEST_PAGE_URI);
                if(pageURI != null) {
                    pageURI = pageURI.trim();
                }

		// Create a provider context with the information and objects
		// that have been set up.
		mProviderContext = 
                            new ServletProviderContext(mDefinitionFile.getParent(),
                                                         debugLevel,
                                                         SOAPContext.getServletRequest(),
                                                         servlet.getServletConfig(),
                                                         showTestPage,
                                                         pageURI,
                                                         params);
	}

	public ProviderContext getProviderContext() {
		return mProviderContext;
	}

	public ProviderInstance
	getProviderInstance(String id, boolean refresh)
	throws ProviderException {
		ProviderInstance result = null;
		// Get the provider definition from the provider.xml file.
		ProviderDefinition definition = getProviderDefinition(refresh, true);

		// Look up the provider instance in the hashtable. First, do an optimistic
		// search, to see if we can find a hashtable for this provider id. If we
		// do find one, then no need to hold the lock. Otherwise acquire the lock
		// and do another search to see if some other thread did not just modify the
		// provider list.
		result = (ProviderInstance) mProviderInstances.get(id);
                // A cached instance is reused only if it was built from an equal definition.
                // Otherwise createProviderInstance checks again under mLock.
                if (result != null && result.isDefinitionEqual(definition)) {
                   LogManager.info("DefaultProviderLoader: found existingProviderInstance for ProviderId: " + id);
                   return result;
                }
		else {
			// Try again, this time we have the lock. If still null, then create
			// a new provider instance.
			return createProviderInstance(definition, id);
		}
	}

	/**
	 * This forces a fresh parse but passes validate=false, so load errors land in the error list
	 * instead of being thrown. The definition is validated here instead, and the cache is never
	 * replaced by this call.
	 */
	public void validate(String context, ValidationError errors) {
		String subcontext = ValidationError.newContext(context,"DefaultProviderLoader", null);
		ProviderDefinition line = null;

		try {
                        line = getProviderDefinition(true, false);
		} catch (ProviderException e) {
			String errormsg = "Could not get ProviderDefinition";
			// Only the exception's message goes into the error list; errormsg is used just for the
			// log.
			errors.addError(subcontext, e.getMessage(), null);
			LogManager.warning(errormsg, e);
		}

		if (line != null && line instanceof Validateable) {
			((Validateable)line).validate(subcontext, errors);
		}
	}

        /**
         * Creates a new provider instance
         */
	private ProviderInstance
	createProviderInstance(ProviderDefinition mProviderDefinition, String id)
        throws ProviderException {
		// Under mLock, an instance with a different definition is removed before the new one is
		// built. If building or init fails, the id is left with no entry and the next request
		// tries again.
		ProviderInstance mProviderInstance = null;

		// Get the lock on the map.
		synchronized (mLock) {
			// Check again.
			mProviderInstance = (ProviderInstance)	mProviderInstances.get(id);
		        if (mProviderInstance != null) {
		           LogManager.info("DefaultProviderLoader: found existingProviderInstance for ProviderId: " + id); 
                           if (mProviderInstance.isDefinitionEqual(mProviderDefinition)) return mProviderInstance;
                        }

     			// create the new provider instance
                        if (mProviderInstances.remove(id) != null) {
                           LogManager.info("DefaultProviderLoader: Destroying old ProviderInstance for ProviderId: " + id);
                           mProviderInstance = null;
                        } 
                        LogManager.info("DefaultProviderLoader: Creating new ProviderInstance for Provider ID: " + id);
                        mProviderInstance = null;
                        // Create a new instance from the Class found in the ProviderDefinition.
			Class c = mProviderDefinition.getProviderInstanceClass();
			try {
				// The class needs an accessible no-argument constructor. Any failure here or in
				// init is rethrown with only its message, so the cause's stack trace is lost.
				mProviderInstance = (ProviderInstance) c.newInstance();
				mProviderInstance.init(id, mProviderDefinition);
			} catch (Exception ex) {
				throw new ProviderException(
					"DefaultProviderDefinition:" +
					"Unable to create instance of class \"" + c.getName()+ "\": " + ex.getMessage());
			}
			
			// Put successful instance into the collection of provider instances.
			mProviderInstances.put(id, mProviderInstance);
		}
		return mProviderInstance;
	}		

        
	/**
	 * With refresh false, any cached definition is returned as is. With refresh true, the file is
	 * parsed again only if it was modified after the last successful load. A definition is cached
	 * only when validate is true and it implements Validateable and passes validation; otherwise
	 * it is returned but not cached, so the next call parses the file again.
	 */
	private ProviderDefinition getProviderDefinition(boolean refresh,
                                                         boolean validate) 
        throws ProviderException {
	     ProviderDefinition newDefinition = null;
 
             // If refresh is not requested, then check if the definition has already been loaded. 
             // If so, just return it.
	     if (mLatestDefinition != null && !refresh) return mLatestDefinition;
             if (!mDefinitionFile.exists()) {
                   throw new ProviderException("Unable to find provider definition file " +
                                               "\"" + mDefinitionFile.getAbsolutePath() + "\"");
             }

             LogManager.info("DefaultProviderLoader: Refresh requested or definition not yet loaded");
             // mDefinitionLoaded holds the time of loading, not the file's own timestamp, so an
             // edit made before the last load counts as already loaded.
             if (mLatestDefinition != null && mDefinitionFile.lastModified() <= mDefinitionLoaded) {
                LogManager.info("DefaultProviderLoader: Refresh not required - using existing definition");
                return mLatestDefinition;
             }    
             // Okay the providerDefinition needs to be refreshed..proceed
	     LogManager.info("DefaultProviderLoader - loading new ProviderDefinition");

	     // Get a lock on the provider definition system.
             synchronized (mLock) {
                    // Parse the provider registry file into documents
                    XMLDocument latestRegistry = null;
                    try{
                       latestRegistry = parseRegistry(mDefinitionFile);
                    }catch(ProviderException pex){
                        LogManager.severe(pex.getMessage(), pex);
                        // fillInStackTrace resets the trace to this point and returns Throwable,
                        // hence the cast.
                        throw (ProviderException)pex.fillInStackTrace();
                    }
                    
                    // Only print the document if required
                    if (mProviderContext.getDebugLevel() >= 2) {
                        OutputStream os = new ByteArrayOutputStream();
                        LogManager.info("Traverse provider.xml document tree: ");
                        try {
                            latestRegistry.print(os);
                            os.close();
                        } catch (IOException ex) {
                            // do nothing
                        }
                        LogManager.info("DefaultProviderLoader: " +
                                        "Transformed Provider Registry File: " 
                                        + os.toString());
                    }

                    // Process the root node - the <provider ...> element.
                    // Look up the element with that name in the table of known
                    // elements.
                    Element providerElem = latestRegistry.getDocumentElement();
                    // DOM getAttribute returns an empty string for a missing attribute, so both
                    // null and empty fall back to DefaultProviderDefinition.
                    String classname = providerElem.getAttribute(ATTRIBUTE_CLASS);

                    // The classnanme must be provided.
                    if (classname != null && classname.length() > 0) {
                       try {
                           // Create an instance of the provider definition.
                           newDefinition = (ProviderDefinition)
                                 Class.forName(classname, true, 
                                       Thread.currentThread().getContextClassLoader()).newInstance();
                       } catch (Exception ex) {
                           SimpleStringBuffer ss = new SimpleStringBuffer(100);
                           ss.append("Unable to create ProviderDefinition of class \"").
                              append(classname).append("\": ").
                              append(ex.getMessage());
                           LogManager.severe(ss.toString(), ex);
                           throw new ProviderException(ss.toString()); 
                       }
                    }else {
                        newDefinition = new DefaultProviderDefinition();
                    }
                   
                    // Initialize and parse the node tree contained
                    // in this provider definition.
                    try {
                       // The order matters: init first, then preInitialize, the node tree, and
                       // postInitialize, each seeing the state the previous step left.
                       newDefinition.init(mProviderContext);
                       if (newDefinition instanceof InitializableXMLObject) {
                           ((InitializableXMLObject)newDefinition).preInitialize(mProviderContext);
                           // Process the root node.
                           mNodeHandler.processNode(providerElem, newDefinition);
                           ((InitializableXMLObject)newDefinition).postInitialize();
                       }else
                           mNodeHandler.processNode(providerElem, newDefinition);
                    } catch (NodeHandlerException ex) {
                          LogManager.severe("DefaultProviderDefinition: " + 	"Failed to load ProviderDefinition", ex);
                          throw new ProviderException(ex);
                    }
                    // When validation fails the exception is thrown before the cache is touched,
                    // so the previous definition stays in use.
                    if (validate && newDefinition instanceof Validateable) {
                         ValidationError errors = new ValidationError();
                         newDefinition.validate("ProviderLoader", errors);
                        
                         if (!errors.isEmpty()) {
                              String msg = errors.toString();
                              LogManager.severe(msg);
                              throw new ProviderException(msg);
                         }
                         // Since the new provider Definition has no errors, cache this object and
                         // the timestamp when we modified it ..
                         mLatestDefinition = newDefinition;
                         // This timestamp is compared with the file's lastModified on the next
                         // refresh.
                         mDefinitionLoaded = System.currentTimeMillis();
                     }  
              }
	      return newDefinition;
	}

         /**
         * Parses the given provider definition file, applies any
         * pretransformers and upgrade stylesheets, and checks that the
         * result has a provider root element. If there is an error parsing
         * the file, a ProviderException is thrown whose message holds the
         * details of the error.
         *
         * @param mDefinitionFile the provider definition file to parse.
         */
        private XMLDocument parseRegistry(File  mDefinitionFile) throws ProviderException {
            InputStream        xmlFileStream    = null;
            XMLDocument        xmlDocument      = null;
            ByteArrayOutputStream errStream     = new ByteArrayOutputStream();

            try {
                // Parse the XML document and produce a DOM tree
                try {
                    xmlFileStream = new FileInputStream(mDefinitionFile);
                    xmlDocument = XMLUtil.parseDocument(xmlFileStream, errStream);
                } finally {
                    if (xmlFileStream != null) {
                        // A failure to close is ignored so that it cannot hide the parse result or
                        // the parse error.
                        try{ xmlFileStream.close(); } catch ( Exception ex ) { /* Ignore */ }
                        xmlFileStream = null;
                    }
                }

                // The input xml may have one or more pretransformers. Apply them
                // until the resulting document has none left.
                Iterator it;
                // Applying a stylesheet may yield a document that names further stylesheets, so
                // the outer loop asks again until none are left. A chain that keeps adding
                // stylesheets would never finish.
                while ((it = XMLUtil.getXslDocs(xmlDocument)).hasNext()) {
                    while (it.hasNext()) {
                        xmlDocument = XMLUtil.applyXSL(xmlDocument,
                            (XSLStylesheet) it.next(), errStream);
                    }
                }
            
                String currentVersion;
                int status;
                // Each pass reads the version from the providerDefinition processing instruction,
                // treating a missing one as "1.0", and applies the matching upgrade stylesheet.
                // For example, a file with no version is read as 1.0, upgraded by the v1 sheet,
                // then by the v2 sheet, and stops once its version compares equal to 3.1. Each
                // stylesheet must write a newer version into the instruction, otherwise the same
                // version is read again and the loop does not end.
                do {
                    currentVersion = null;
                    // Fetch the document's version number
                    it = XMLUtil.getTargetPIs(xmlDocument, PI_PROVIDER);
                    if (it.hasNext()) {
                        Map providerPi = XMLUtil.parsePI((ProcessingInstruction)it.next());
                        currentVersion = (String)providerPi.get(ATTRIBUTE_DATA_VERSION);
                    }
                    if (currentVersion == null)
                        currentVersion = DEFAULT_FORMAT_VERSION;
        
                    // Does the document have to be upgraded?
                    status = XMLUtil.compareVersions(currentVersion,
                                CURRENT_FORMAT_VERSION);
                    // The stylesheet lookup comes before the status check, so a known old version
                    // is upgraded, while an older version with no stylesheet is rejected.
                    if (sUpgradeStyleSheets.containsKey(currentVersion)) {
                        // The stylesheet is looked up under "resource/" relative to the package of
                        // the runtime class.
                        URL url = getClass().getResource("resource/" + sUpgradeStyleSheets.get(currentVersion)); 
                        xmlDocument = XMLUtil.applyXSL(
                                        xmlDocument,
                                        XMLUtil.parseStylesheet(url, errStream),
                                        errStream);
                    } else if (status == -1) {
                        throw new ProviderException(
                            "Error: unsupported provider definition version \"" +
                            currentVersion + "\"");
                    }
                } while (status == -1);
        
                // A status of 1 means the file declares a version newer than 3.1, which this
                // loader cannot read.
                if (status == 1) {
                    throw new ProviderException("Error: "
                                   + "this provider loader does not support "
                                   + "XML registries with a providerDefinition "
                                   + "version above \"" + CURRENT_FORMAT_VERSION + "\"");
                }
            }
            catch (SAXParseException ex) {
                // The parser's collected output in errStream is appended after the position,
                // separated by a carriage return.
                StringBuffer ss = new StringBuffer();
                ss.append(ex.getMessage())
                  .append(": in ")
                  .append(mDefinitionFile)
                  .append(" line ")
                  .append(ex.getLineNumber())
                  .append(", column ")
                  .append(ex.getColumnNumber())
                  .append('\r')
                  .append(errStream.toString());
                throw new ProviderException(ss.toString());
            }
            catch (SAXException ex) {
                StringBuffer ss = new StringBuffer();
                ss.append(ex.getMessage())
                  .append('\r')
                  .append(errStream.toString());
                throw new ProviderException(ss.toString());
            }
            catch (XSLException ex) {
                StringBuffer ss = new StringBuffer();
                ss.append(ex.getMessage())
                  .append('\r')
                  .append(errStream.toString());
                throw new ProviderException(ss.toString());
            }
            catch (IOException ex) {
                throw new ProviderException("IO Error " +
                            "parsing provider definition file: " + ex.getMessage());
            }
            finally {
                // Clean up resources
                if (errStream != null) {
                  try { errStream.close(); } catch (Exception ex) { /* Ignore */ }
                  errStream = null;
                }
            }

            // The root tag check ignores case, so <Provider> is also accepted.
            Element providerElem = xmlDocument.getDocumentElement();
            // The provider definition file must have a <provider> element.
            if (providerElem == null ||
                !providerElem.getTagName().equalsIgnoreCase(ELEMENT_PROVIDER)) {
                throw new ProviderException(
                    "No <provider> element found in provider definition file " +
                    mDefinitionFile);
            }

            return xmlDocument;
        }        
}
