package oracle.portal.provider.v2.render;

/**
 * The device the portal renders for, passed on to portlets in the render
 * context.
 */
public class DeviceInfo
{
}
