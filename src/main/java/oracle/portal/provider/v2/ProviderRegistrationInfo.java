package oracle.portal.provider.v2;

/**
 * The information a provider returns to the portal when it is registered.
 */
public class ProviderRegistrationInfo
{
}
