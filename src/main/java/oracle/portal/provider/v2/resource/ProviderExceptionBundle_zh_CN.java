/*
 * Simplified Chinese messages for provider exceptions, which ResourceBundle lookup selects for the
 * zh_CN locale by reading the key/message pairs returned from getContents.
 */
package oracle.portal.provider.v2.resource;

import java.util.ListResourceBundle;

public class ProviderExceptionBundle_zh_CN extends ListResourceBundle {

  // keys
  public static final String INVALID_RENDER_MODE      = "InvalidRenderMode";
  public static final String INVALID_RENDER_MODE_NAME = "InvalidRenderModeName";
  /**
   * This key and the next have no pair in contents, so a lookup of either one falls through to the
   * parent bundle chain.
   */
  public static final String INVALID_TYPE_PARAMETER   = "InvalidParameterType";
  public static final String INVALID_TYPE_PARAMETER_NAME = "InvalidParameterTypeName";
  
  public static final String TRANSPORT_NO_PREFSTORE   = "NoPrefStoreToTransport";
  public static final String TRANSPORT_UNRECOGNISED_DATA_FORMAT = "InvalidFormat";
  
  // messages
  private static final Object[][] contents =
  { { INVALID_RENDER_MODE, "呈现模式参数无效。" },
    { INVALID_RENDER_MODE_NAME, "呈现模式名无效:" },
    { TRANSPORT_NO_PREFSTORE, "不存在首选项存储, 无法传输数据" },
    { TRANSPORT_UNRECOGNISED_DATA_FORMAT, "无法识别的数据格式: {0}" }
  };

  /**
   * The public no-argument form lets ResourceBundle.getBundle instantiate the class reflectively.
   */
  public ProviderExceptionBundle_zh_CN() {
  }

  @Override
  public Object[][] getContents() {
    return contents;
  }
}
