package oracle.portal.provider.v2.resource;

import java.util.ListResourceBundle;

/**
 * Messages of the provider framework, in English.
 */
public class ProviderExceptionBundle extends ListResourceBundle
{
  /**
   * Messages are fetched by these keys, so the keys must stay unchanged. The {0} in InvalidFormat
   * is a placeholder the caller fills with the format.
   */
  private static final Object[][] contents =
  { { "InvalidRenderMode", "Invalid render mode parameter." },
    { "InvalidRenderModeName", "Invalid render mode name:" },
    { "NoPrefStoreToTransport", "No preference store exists, unable to transport data" },
    { "InvalidFormat", "Unrecognised data format: {0}" }
  };

  /** @return the messages by key */
  public Object[][] getContents()
  {
    return contents;
  }
}
