package oracle.portal.provider.v2.preference;

/**
 * Chooses preferences, for example those to export.
 */
public interface PreferenceFilter
{
  /**
   * @return true if the preference is chosen
   */
  public boolean accept(Preference pref);
}
