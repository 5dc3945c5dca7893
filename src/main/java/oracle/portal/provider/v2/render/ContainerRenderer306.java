package oracle.portal.provider.v2.render;

/**
 * The container renderer of providers that use the old style (3.0.6) caching
 * headers (<code>&lt;useOldStyleHeaders&gt;</code>); its markup is the
 * default one.
 */
public class ContainerRenderer306 extends DefaultContainerRenderer
{
}
