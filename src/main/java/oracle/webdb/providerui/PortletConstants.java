package oracle.webdb.providerui;

/**
 * The constants of the builder's portlet data handlers.
 */
public interface PortletConstants
{
}
