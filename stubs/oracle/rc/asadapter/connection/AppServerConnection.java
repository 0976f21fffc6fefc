package oracle.rc.asadapter.connection;

/**
 * Stand-in for the app-server adapter library's live connection to a server; it connects to
 * nothing and only knows the provider that it was opened for.
 */
public class AppServerConnection
{
  private final AppServerProvider provider_;

  public AppServerConnection(AppServerProvider provider)
  {
    provider_ = provider;
  }

  public AppServerProvider getProvider()
  {
    return provider_;
  }
}
