package oracle.portal.provider.v2;

/**
 * Where a (mobile) portal user is, as the portal sends it in the
 * <code>X-Oracle-User.Location.*</code> headers.
 */
public class UserLocation
{
  /**
   * Null when no kind of location was given, since getLocationType returns null for null.
   */
  private LocationType mType;
  private float mX;
  private float mY;
  private Address mAddress;

  /**
   * @param type the kind of location, or null
   * @param x the longitude
   * @param y the latitude
   * @param address the address
   */
  public UserLocation(LocationType type, float x, float y, Address address)
  {
    mType = type;
    mX = x;
    mY = y;
    mAddress = address;
  }

  /**
   * A postal address.
   */
  public static class Address
  {
    private String[] mLines;

    /**
     * Holds the parts of the address, each may be null.
     */
    public Address(String company, String addressLine1, String addressLine2,
                   String addressLastLine, String block, String city, String county,
                   String state, String country, String postalCode, String postalCodeExt)
    {
      // The order is fixed, from company to postalCodeExt; null parts keep their slot, so an index
      // always names the same part.
      mLines = new String[] { company, addressLine1, addressLine2, addressLastLine, block,
                              city, county, state, country, postalCode, postalCodeExt };
    }
  }

  /**
   * The kind of a location, by name.
   */
  public static class LocationType
  {
    private String mName;

    /**
     * Private, so instances come only from getLocationType, which makes a new object on each call.
     */
    private LocationType(String name)
    {
      mName = name;
    }

    /**
     * @param name the kind of location, or null
     * @return the location type, or null for null
     */
    public static LocationType getLocationType(String name)
    {
      return (name == null) ? null : new LocationType(name);
    }
  }
}
