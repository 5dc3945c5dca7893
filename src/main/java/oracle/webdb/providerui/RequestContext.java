package oracle.webdb.providerui;

/**
 * What the provider builder knows of the request it serves.
 */
public class RequestContext
{
  /**
   * Both are kept as given and may be null. getProviderStore locates the provider files through
   * the repository path.
   */
  private String mBaseReference;
  private String mRepositoryPath;

  /**
   * Creates the context.
   * @param baseReference the scheme, host and port the builder is reached at,
   *   such as http://localhost:8080
   * @param repositoryPath the builder's folder, beside the folders of the
   *   applications it builds providers for (such as .../providerBuilder)
   */
  public RequestContext(String baseReference, String repositoryPath)
  {
    mBaseReference = baseReference;
    mRepositoryPath = repositoryPath;
  }

  /** @return the scheme, host and port the builder is reached at */
  public String getBaseReference()
  {
    return mBaseReference;
  }

  /** @return the builder's folder */
  public String getRepositoryPath()
  {
    return mRepositoryPath;
  }
}
