package oracle.portal.provider.v2.externalApp;

/**
 * The credentials of a user for an external application, passed by the portal
 * when a session is opened.
 */
public class ExternalPrincipal
{
}
