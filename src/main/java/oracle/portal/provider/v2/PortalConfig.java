package oracle.portal.provider.v2;

/**
 * The settings of the calling portal, passed on to portlets in the render context.
 */
public class PortalConfig
{
}
