package oracle.portal.wcs.provider;

import oracle.portal.provider.v2.DefaultPortletDefinition;

/**
 * The Web Clipping portlet's definition, read from provider.xml as any
 * portlet's; its instances (WcPortletInstance) each show a clipping.
 */
public class WcPortletDefinition extends DefaultPortletDefinition
{
}
