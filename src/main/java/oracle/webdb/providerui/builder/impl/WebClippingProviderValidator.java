/*
 * Validates the first builder page: proxy details through the inherited check, then repository
 * settings. Repository checks stop when reposTarget is "true" or the type is "0". Otherwise they
 * test an RAA connection, or check each database field and test a thin JDBC connection built from
 * them. The test runs by reflection on a class loaded through the thread's context class loader,
 * and any failure becomes a ValidationException carrying the underlying message.
 */
package oracle.webdb.providerui.builder.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import oracle.webdb.providerui.RequestContext;
import oracle.webdb.providerui.ValidationException;
import oracle.webdb.providerui.builder.BuilderUtils;
import oracle.webdb.utils.SimpleStringBuffer;

public class WebClippingProviderValidator extends DefaultProviderValidator
{
    static final String THIN_URL_PREFIX = "jdbc:oracle:thin:@";

    /**
     * Only page 0 is checked and other pages pass unchanged; the method returns true or throws,
     * never false.
     */
    public boolean validate(RequestContext context,
			    Map data,
			    int pageNumber)
	throws ValidationException {

	switch(pageNumber) {
	case 0:

	  // Validate proxy info.
	  validateProxyDetails(data);

	  // validate repository info
	  validateRepository(data);

	  break;

	default:
	  break;
	}
	return true;
    }


    /**
     * Runs the connection test in RAA mode with no connect string or login, so only the useASO
     * flag varies.
     */
    private void checkRaaValid (boolean useASO, String bundle, String msg) throws ValidationException {
	try {
	    checkDbConnValidFromWce(true/*useRaa*/,
                            null /*dbConnectString*/,
				    null /*username*/,
				    null /*password*/,
                            useASO);
	} catch (InvocationTargetException e) {
	    // The reflection wrapper is unwrapped so the message comes from the test method itself
	    // rather than InvocationTargetException.
	    Throwable targetException = e.getTargetException();
	    ValidationException ve = new ValidationException(bundle,
							     msg,
							     new Object[] { targetException.getMessage() });
	    throw ve;
	} catch (Throwable t) {
	    ValidationException ve = new ValidationException(bundle,
							     msg,
							     new Object[] { t.getMessage() });
	    throw ve;
	}
    }

    /**
     * Resolves testDbConnection(boolean, String, String, String, boolean) at runtime and invokes
     * it statically; a missing class or method raises an exception that both callers turn into a
     * ValidationException.
     */
    private void checkDbConnValidFromWce(boolean useRaa,
					 String dbConnectString,
					 String username,
					 String password,
					 boolean useAso)
	throws Exception
    {
      Class cls = null;
      String methodName = "testDbConnection";
      
      cls = Class.forName("oracle.portal.wcs.repository.WcRepositoryUtils",
			  true,
			  Thread.currentThread().getContextClassLoader());
      Method method = cls.getDeclaredMethod(methodName,
					    new Class[] {Boolean.TYPE,
							 stringClass == null ? ( stringClass = classForName("java.lang.String")) : stringClass,
							 stringClass == null ? ( stringClass = classForName("java.lang.String")) : stringClass,
							 stringClass == null ? ( stringClass = classForName("java.lang.String")) : stringClass,
							 Boolean.TYPE});
      method.invoke(null, new Object[] { (useRaa ? Boolean.TRUE : Boolean.FALSE),
					 dbConnectString,
					 username,
					 password,
					 (useAso ? Boolean.TRUE : Boolean.FALSE)});
    }

    // Test to see if can connect to the database
    private void checkDbConnValid(String dbConnectString, 
				  String username, 
				  String password,
				  boolean useASO,
				  String bundle)
	throws ValidationException
    {
	String msg = "6006";
	try{
	    checkDbConnValidFromWce(false/*useRaa*/,
				    dbConnectString,
				    username,
				    password,
				    useASO);
	}catch(InvocationTargetException e)
	    {
		Throwable targetException = e.getTargetException();	
		ValidationException ve = new ValidationException(bundle,
	                                                  msg,
							  new Object[] { targetException.getMessage() });
		throw ve;
	    }
	catch(Throwable t)
	    {
		ValidationException ve = new ValidationException(bundle,
	                                                  msg,
	                                                  new Object[] { t.getMessage() });
		throw ve;
	    }

     }

    /**
     * Throws with the given message key when the inherited isValid rejects the value.
     */
    private void checkValid(String value,
			    String bundle,
			    String msg)
	throws ValidationException
    {
	if (!isValid(value))
	    {
	
		ValidationException ve =
		    new ValidationException(bundle,
					    msg);
		throw ve;
	    }
    }

    private void validateRepository (Map data)
	throws ValidationException {

        if (getProperty(data, "reposTarget").equals("true")) return;

	String bundle = BuilderUtils.PROVIDERUI_ERROR_BUNDLE;
	String repositoryType = getProperty(data, 
					    "repositoryType");
	String strUseASO = getProperty(data,
				       "useASO");
	String strUseRAA = getProperty(data,
				       "useRAA");;

	// Parsed only after the reposTarget check, so targets marked "true" never need a numeric type.
	int reposType = Integer.parseInt(repositoryType);
	boolean useASO = Boolean.valueOf(strUseASO).booleanValue();
	boolean useRAA = Boolean.valueOf(strUseRAA).booleanValue();

	if (reposType == 0)
	    return;

	if (useRAA) {
	    String msg = "6007";
	    checkRaaValid(useASO, bundle, msg);
	} else {
	    String dbHost = getProperty(data, 
					"databaseHost");
	    String dbPort = getProperty(data, 
					"databasePort");
	    String dbSID = getProperty(data, 
				       "databaseSid");
	    String dbUsername = getProperty(data, 
					    "databaseUsername");
	    String dbPassword = getProperty(data,
					    "databasePassword");

	    // unmask
	    dbPassword = 
		DefaultProviderDataHandler.unmaskPassword(dbPassword, 
							  "pwdmask");

	    // check if valid
	    checkValid(dbHost, bundle, "6001");
	    checkValid(dbPort, bundle, "6002");
	    checkValid(dbSID, bundle, "6003");
	    checkValid(dbUsername, bundle, "6004");
	    checkValid(dbPassword, bundle, "6005");

	    SimpleStringBuffer urlBuf = new SimpleStringBuffer(50);
	    // Example: host "h", port " 1521 ", SID "s" gives "jdbc:oracle:thin:@h:1521:s"; only the
	    // port is trimmed.
	    urlBuf.append(THIN_URL_PREFIX).append(dbHost).append(':').
		append(dbPort.trim()). // remove any spaces
		append(':').append(dbSID);
	    String connectString = urlBuf.toString();

	    checkDbConnValid(connectString, dbUsername, dbPassword, useASO, bundle);
	}
    }



    // Lazily resolved String class used in the reflective method lookup
    
    static Class stringClass;
   
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can sit
     * inside the array initializer without a try block.
     */
    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
