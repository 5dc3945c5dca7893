/*
 * Lends out pooled LDAP directory contexts and uses them to read one user attribute or test group
 * membership. The constructor loads an OidInfo implementation named by the oidAdminClass
 * attribute, which supplies the host, port, admin user and password. getContextFromPool returns a
 * context bound as that admin (null principal) or as a user DN. Each borrowed context must come
 * back through releaseLDAPContext, as the public lookups do in finally blocks. mPoolLock guards
 * the in-use list and the idle list, while binds and closes run outside the lock.
 */
package oracle.portal.provider.v2.oid;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.ldap.LdapContext;

import oracle.ldap.util.Group;
import oracle.ldap.util.PropertySet;
import oracle.ldap.util.User;
import oracle.ldap.util.Util;
import oracle.ldap.util.UtilException;
import oracle.ldap.util.jndi.ConnectionUtil;
import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.ProviderContext;
import oracle.portal.provider.v2.ProviderException;
import oracle.webdb.utils.SimpleStringBuffer;

public class OidManager
{
    public static final String DEPLOYMENT_PARAM_OID_MANAGER     = "oidManager";
    /**
     * Name of the ProviderContext attribute that holds the OidInfo class name read by the
     * constructor.
     */
    public static final String DEPLOYMENT_PARAM_OID_ADMIN_CLASS = "oidAdminClass";

    public static final String OID_USER_GIVEN_NAME      = "givenName";
    public static final String OID_USER_FAMILY_NAME     = "sn";
    public static final String OID_USER_TITLE           = "title";
    public static final String OID_USER_INITIALS        = "initials";
    public static final String OID_USER_MAIL            = "mail";
    public static final String OID_USER_TELEPHONE       = "telephoneNumber";
    public static final String OID_USER_DESCRIPTION     = "description";
    public static final String OID_USER_DISPLAY_NAME    = "displayName";

    // error message constants
    private static final String OID_SEE_LOG = 
        "  See application log for more details of error";
    /**
     * The constructor throws this when the oidAdminClass attribute is absent. OID_SEE_LOG is
     * appended to each error text that test returns.
     */
    private static final String OID_NO_CLASS_NAME = 
        "No oidAdminClass property not found in servicename.properties file";

    // Free list of connections
    private int     mFreeSize = 5;
    /**
     * Pairs currently lent out. A new pair is added here before its context exists, so its context
     * may be null while the bind runs.
     */
    private List    mConnList = new LinkedList ();
    /**
     * Idle pairs kept for reuse, never more than mFreeSize (5).
     */
    private LinkedList  mFreeList = new LinkedList ();
    /**
     * Guards both lists. No bind, reconnect or close runs while it is held.
     */
    private Object  mPoolLock = new Object ();

    /**
     * Set once, and only after init succeeds. It is read for every new connection and for every
     * admin rebind.
     */
    private OidInfo mOidInfo;

    /**
     * Loads the named class with the thread context class loader, creates it through its
     * no-argument constructor and calls init before keeping it. Any failure, including a
     * ClassCastException for a class that is not an OidInfo, is rethrown as a ProviderException
     * with e.toString() as its message.
     */
    public OidManager (ProviderContext ctx) throws ProviderException
    {
        String    classname = (String) ctx.getAttribute (
                                DEPLOYMENT_PARAM_OID_ADMIN_CLASS);

        if (classname == null)
            throw new ProviderException (OID_NO_CLASS_NAME);

        try
        {
            // The name is trimmed, so surrounding whitespace is ignored. A blank name still fails
            // in forName and is wrapped below.
            Class   adminClass = Class.forName (classname.trim (), true,
                                Thread.currentThread ().getContextClassLoader ());

            OidInfo oidInfo = (OidInfo) adminClass.newInstance ();

            oidInfo.init (ctx);
            mOidInfo = oidInfo;
        }
        catch (Exception e)
        {
            throw new ProviderException (e.toString ());
        }
    }

    protected DirContext getApplicationLDAPContext ()
        throws NamingException, ProviderException
    {
        return getContextFromPool ((String)null);

    }   // end getApplicationLDAPContext ()

    /**
     * realmDN is used only in the null check. The context is keyed and bound by userName alone, so
     * equal user names in different realms share pooled contexts.
     */
    public DirContext getUserLDAPContext (String userName, String realmDN)
        throws NamingException, ProviderException
    {
        if ((userName != null) && (realmDN != null))
        {
            return getContextFromPool (userName);
        }
        else
        {
            String    message = buildMessage ("getUserLDAPContext", 
                            2, userName, realmDN, null, "has a null argument");
            LogManager.severe (message);
            throw new ProviderException (message);
        }

    }   // end getUserLDAPContext ()

    /**
     * A context this manager did not lend out is only logged at debug level; it is neither pooled
     * nor closed.
     */
    public void releaseLDAPContext (DirContext ctx) throws NamingException
    {
        releaseContextToPool (ctx);

    }   // end releaseLDAPContext ()

    /**
     * Returns the first value of one attribute of the user entry, or null. Null comes back when
     * the attribute is missing, when its value is neither a String nor a byte[], or after a logged
     * UtilException or UTF-8 failure. A NamingException from acquiring the context still
     * propagates, and a null argument gives ProviderException.
     */
    public String getUserProperty (
            String      userDN,
            String      realmDN,
            String      propertyName)
        throws NamingException, ProviderException
    {
        if ((userDN != null) && (realmDN != null) && (propertyName != null))
        {
            String      value = null;
            // The context is acquired before the try, so the finally block releases only a context
            // that was actually obtained.
            DirContext  userCtx = getUserLDAPContext (userDN, realmDN);
            PropertySet properties;

            try
            {
                User    u = new User (userCtx, Util.IDTYPE_DN, userDN,
                                Util.IDTYPE_DN, realmDN, true);
                Object  propValue = null;

                properties = u.getProperties (userCtx,
                                  new String [] {propertyName}).getPropertySet (0);

                if (properties.size () == 0)
                {
                    LogManager.debug (buildMessage ("getUserProperty", 
                            3, userDN, realmDN, propertyName,
                            "The requested property does not exist"));
                }
                else
                {
                    // Only the first value of a multivalued attribute is used. byte[] values are
                    // decoded as UTF-8.
                    propValue = properties.getProperty (0).getValue (0);

                    if (propValue instanceof String)
                        value = (String)propValue;
                    else if (propValue instanceof byte [])
                        value = new String ((byte [])propValue, "UTF-8");
                }
            }
            catch (UtilException ue)
            {
                LogManager.severe (buildMessage ("getUserProperty", 
                            3, userDN, realmDN, propertyName,
                            "failed"), ue);
            }
            catch (UnsupportedEncodingException uee)
            {
                LogManager.severe (buildMessage ("getUserProperty", 
                            3, userDN, realmDN, propertyName,
                            "failed to encode UTF-8"), uee);
            }
            finally
            {
                releaseLDAPContext (userCtx);
            }

            return value;
        }
        else
        {
            String    message = buildMessage ("getUserProperty", 3, 
                            userDN, realmDN, propertyName, "has a null argument");
            LogManager.severe (message);
            throw new ProviderException (message);
        }

    }   // end getUserProperty ()

    /**
     * Tests membership on a context bound as the user. Unlike getUserProperty, any failure in the
     * check, including NamingException, is logged and wrapped in ProviderException. The context is
     * released either way.
     */
    public boolean isUserInGroup (String userDN, String realmDN,
        String groupDN) throws NamingException, ProviderException
    {
        if ((userDN != null) && (realmDN != null) && (groupDN != null))
        {
            DirContext  userCtx = getUserLDAPContext (userDN, realmDN);
            Group       group = null;
            boolean     isMember = false;

            try
            {
                group = new Group (Util.IDTYPE_DN, groupDN);

                User    u = new User (userCtx, Util.IDTYPE_DN,
                                userDN, Util.IDTYPE_DN, realmDN, false);

                isMember = group.isMember (userCtx, u, true);
            }
            catch (Exception e)     // catch everything here
            {
                LogManager.severe (buildMessage ("isUserInGroup", 
                            3, userDN, realmDN, groupDN, "failed"), e);
                throw new ProviderException (e);
            }
            finally
            {
                releaseLDAPContext (userCtx);
            }

            return isMember;
        }
        else
        {
            String    message = buildMessage ("isUserInGroup", 3, 
                            userDN, realmDN, groupDN, "has a null argument");
            LogManager.severe (message);
            throw new ProviderException (message);
        }

    }   // end isUserInGroup ()

    /**
     * Probes connectivity by borrowing and returning the application context. On success it
     * returns an empty string. On failure it returns the exception message followed by
     * OID_SEE_LOG; for example, a message "timeout" yields "timeout  See application log for more
     * details of error".
     */
    public String test ()
    {
        SimpleStringBuffer  buf = new SimpleStringBuffer (100);
        DirContext          ctx = null;

        try
        {
            ctx = getApplicationLDAPContext ();

        }
        catch (ProviderException pe)
        {
            String    message = pe.getMessage ();

            LogManager.severe (buildMessage ("test", 0, null, null, null, 
                message), pe);
            buf.append (message).append (OID_SEE_LOG);
        }
        catch (NamingException ne)
        {
            String    message = ne.getMessage ();

            LogManager.severe (buildMessage ("test", 0, null, null, null, 
                message), ne);
            buf.append (message).append (OID_SEE_LOG);

        }
        catch (Exception e)
        {
            String    message = e.getMessage ();

            LogManager.severe (buildMessage ("test", 0, null, null, null, 
                message), e);
            buf.append (message).append (OID_SEE_LOG);

        }
        finally
        {
            // A failed release is only logged, so it does not change the returned text.
            if (ctx != null)
            try
            {   releaseLDAPContext (ctx); }
            catch (Exception e)
            {
                LogManager.severe (buildMessage ("test", 0, null, null, null, 
                    e.getMessage ()), e);
            }
        }

        return buf.toString ();

    }   // end test ()

    /*
     **************************************************************
     *
     * Private Instance Methods
     */

    private DirContext getContextFromPool (String principal)
        throws NamingException, ProviderException
    {
        // Chooses a pair under the lock and binds it afterwards. An idle pair with the same
        // principal, or with both null, is reused without a rebind. Failing that, the first idle
        // pair is taken and rebound. With no idle pair at all, a new pair is registered and a
        // fresh admin connection is opened.
        DirContext      ctx = null;
        NameContextPair pair;

        boolean         makeNewCtx = false;
        boolean         initAppCtx = false;
        boolean         initUserCtx = false;

        synchronized (mPoolLock)
        {
            boolean     found = false;
            Iterator    listIter;

            pair = null;
            // Search free list for ctx with correct principal for reuse
            for (listIter = mFreeList.iterator (); !found && 
                                                listIter.hasNext (); )
            {
                pair = (NameContextPair)listIter.next ();

                String  name = pair.getName ();

                if ((principal == null && name == null) || 
                    (name != null && name.equals (principal)))   // both null or both non null and equal
                {
                    found = true;
                }
            }

            if (found)
            {
                mFreeList.remove (pair);
                mConnList.add (pair);

                ctx = pair.getContext ();
            }
            else if (mFreeList.size () > 0)     // matching [free] ctx not found, 
            {                                   // but have spare ctx to reuse
                pair = (NameContextPair)mFreeList.removeFirst ();
                mConnList.add (pair);

                ctx = pair.getContext ();

                // An admin request reaching here means the idle pair was a user pair, so it is
                // rebound as admin. For a user request, a pair last bound to another user is
                // rebound as admin and then as the new user. Example: an idle pair named cn=a and
                // a request for cn=b set both flags, cause two reconnects and rename the pair to
                // cn=b.
                if (principal == null)
                {
                    initAppCtx = true;
                }
                else
                {
                    if (pair.getName () != null)
                        initAppCtx = true;

                    initUserCtx = true;
                }
            }
            else        // no free [reusable] ctx, need a new one
            {
                makeNewCtx = true;

                pair = new NameContextPair ();
                // The pair is registered now so it is counted as in use while the connection opens
                // outside the lock. mConnList has no size limit, so a new connection is made
                // whenever no idle pair exists.
                mConnList.add (pair);
                if (principal != null)
                    initUserCtx = true;
            }
        }

        if (makeNewCtx)
        {
            // New contexts start bound as the admin user and skip the initAppCtx branch.
            // initUserCtx may still rebind them below.
            ctx = ConnectionUtil.getDefaultDirCtx (mOidInfo.getLDAPHost (),
                        mOidInfo.getLDAPPort (), mOidInfo.getLDAPUser (),
                        mOidInfo.getLDAPPasswd ());

            pair.setName (null);
            pair.setContext (ctx);
        }
        else if (initAppCtx)
        {
            ctx.addToEnvironment (Context.SECURITY_PRINCIPAL, mOidInfo.getLDAPUser ());
            ctx.addToEnvironment (Context.SECURITY_CREDENTIALS, mOidInfo.getLDAPPasswd ());
            ((LdapContext)ctx).reconnect (null); // use existing controls

            pair.setName (null);
        }
        // This is a separate if, so it also runs after the new-context or admin-rebind branch,
        // leaving the context bound as the user.
        if (initUserCtx)
        {
            ctx.addToEnvironment (Context.SECURITY_PRINCIPAL, principal);
            ctx.addToEnvironment (Context.SECURITY_CREDENTIALS, "");            
            ((LdapContext)ctx).reconnect (null); // use existing controls

            pair.setName (principal);
        }

        return ctx;

    }   // end getContextFromPool ()

    /**
     * Finds the pair by reference identity and moves it to the idle list while fewer than
     * mFreeSize pairs are idle. Otherwise it closes the context outside the lock; for example,
     * with 5 idle pairs the sixth returned context is closed. The pair keeps its principal, so a
     * later request for that principal reuses it without a rebind. Close errors are logged, not
     * thrown.
     */
    private void releaseContextToPool (DirContext ctx) throws NamingException
    {
        DirContext      oldCtx = null;

        synchronized (mPoolLock)
        {
            boolean     found = false;
            Iterator    listIter;
            NameContextPair pair = null;

            for (listIter = mConnList.iterator (); !found && 
                                      listIter.hasNext (); )
            {
                pair = (NameContextPair)listIter.next ();

                if (pair.getContext () == ctx)
                {
                    found = true;
                }
            }

            if (found)
            {
                mConnList.remove (pair);
                if (mFreeList.size () < mFreeSize)
                {
                    mFreeList.add (pair);
                }
                else
                {
                    oldCtx = pair.getContext ();
                }
            }
            else
            {
                LogManager.debug ("OidManager.releaseContextToPool(): Requested to release a context we did not create!");
            }
        }

        if (oldCtx != null)
        {
            try
            { 
                oldCtx.close (); 
                oldCtx = null;
            }
            catch (Exception e) // catch everything
            { 
                LogManager.severe ("OidManager.releaseContextToPool(): Exception closing context", e);
            }
        }

    }   // end releaseContextToPool ()


    /**
     * Logs both lists under the lock, so the snapshot is consistent. Each pair prints as
     * name/context.
     */
    private void logState (String desc)
    {
        synchronized (mPoolLock)
        {
            LogManager.debug (desc + " FreeList=" + mFreeList.toString () + 
                " UsedList=" + mConnList.toString ());
        }

    }   // end logState ()

    /**
     * Formats a log text naming the method and its first n arguments, with null shown as "null".
     * Example: ("getUserProperty", 3, "u", "r", "p", "failed") gives
     * OidManager.getUserProperty("u", "r", "p") failed. With n = 0 the result is
     * OidManager.test("") followed by the message.
     */
    private String buildMessage (
            String  name,
            int     n,
            String  arg1,
            String  arg2,
            String  arg3,
            String  message)
    {
        SimpleStringBuffer  buffer = new SimpleStringBuffer (200);

        buffer.append ("OidManager.").append (name).append ("(\"");

        if (n > 0)
            buffer.append (String.valueOf (arg1));
        if (n > 1)
            buffer.append ("\", \"").append (String.valueOf (arg2));
        if (n > 2)
            buffer.append ("\", \"").append (String.valueOf (arg3));

        buffer.append ("\") ").append (message);

        return buffer.toString ();

    }   // end buildMessage ()

    /**
     * One pooled entry: a context plus the principal it is currently bound as. A null name means
     * the admin binding from OidInfo.
     */
    private static class NameContextPair
    {
        String      mName;
        DirContext  mCtx;

        public String getName ()    { return mName; }
        public DirContext getContext ()       { return mCtx; }
        public void setName (String name)   { mName = name; }
        public void setContext (DirContext ctx)   { mCtx = ctx; }

        public boolean isApplicationContext ()
        { return mName == null; }

        public String toString ()
        {
            String  name = (mName == null) ? "null" : mName;
            String  ctx = (mCtx == null) ? "null" : mCtx.toString ();

            return (name + "/" + ctx);

        }   // end toString ()

    }   // end class NameContextPair

}   // end public class OidManager
