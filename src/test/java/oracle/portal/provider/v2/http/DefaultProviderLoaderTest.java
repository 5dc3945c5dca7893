package oracle.portal.provider.v2.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.portal.provider.v2.ModelFixture;
import oracle.portal.provider.v2.ProviderException;
import oracle.portal.provider.v2.ProviderInstance;
import oracle.portal.provider.v2.preference.FilePreferenceStore;

import org.junit.Test;

public class DefaultProviderLoaderTest
{
  @Test
  public void loadsProviderXmlIntoProviderInstance() throws Exception
  {
    DefaultProviderLoader loader = ModelFixture.loader("model");
    ProviderInstance pi = loader.getProviderInstance("prov", true);
    assertEquals("prov", pi.getProviderId());
    assertEquals("secret", pi.getProviderContext().getAttribute("resourceUrlKey"));
    assertEquals("model", pi.getProviderContext().getServiceName());
    assertTrue(pi.getProviderContext().getRepositoryPath().endsWith("model"));
    assertTrue(pi.getPreferenceStore() instanceof FilePreferenceStore);
    assertEquals(2, pi.getPortletDefinitions(false, null).length);
    assertSame(pi, loader.getProviderInstance("prov", true));
  }

  @Test
  public void invalidDefinitionFailsWithTheErrors() throws Exception
  {
    try
    {
      ModelFixture.loader("invalid").getProviderInstance("prov", false);
      fail();
    }
    catch (ProviderException e)
    {
      assertTrue(e.getMessage(), e.getMessage().indexOf("Portlet id not unique (1)") > 0);
      assertTrue(e.getMessage(), e.getMessage().indexOf("DefaultPortletDefinition[Two]: Renderer class must be set") > 0);
    }
  }
}
