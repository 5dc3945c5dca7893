/*
 * Traditional Chinese counterpart of the zh_CN bundle, selected for the zh_TW locale and using the
 * same keys.
 */
package oracle.portal.provider.v2.resource;

import java.util.ListResourceBundle;

public class ProviderExceptionBundle_zh_TW extends ListResourceBundle {

  // keys
  public static final String INVALID_RENDER_MODE      = "InvalidRenderMode";
  public static final String INVALID_RENDER_MODE_NAME = "InvalidRenderModeName";
  public static final String INVALID_TYPE_PARAMETER   = "InvalidParameterType";
  public static final String INVALID_TYPE_PARAMETER_NAME = "InvalidParameterTypeName";
  
  public static final String TRANSPORT_NO_PREFSTORE   = "NoPrefStoreToTransport";
  /**
   * PrefStoreTransporter logs an unknown leading version int under this key and passes that int as
   * text into the message's {0}.
   */
  public static final String TRANSPORT_UNRECOGNISED_DATA_FORMAT = "InvalidFormat";

  // messages
  private static final Object[][] contents =
  { { INVALID_RENDER_MODE, "無效的提出模式參數." },
    { INVALID_RENDER_MODE_NAME, "無效的提出模式名稱: " },
    { TRANSPORT_NO_PREFSTORE, "沒有可傳輸資料的偏好設定儲存庫" },
    { TRANSPORT_UNRECOGNISED_DATA_FORMAT, "無法辨識的資料格式: {0}" }
  };

  public ProviderExceptionBundle_zh_TW() {
  }

  /**
   * ListResourceBundle builds its key lookup from these pairs, and here too the two parameter-type
   * keys have none.
   */
  public Object[][] getContents() {
    return contents;
  }
}
