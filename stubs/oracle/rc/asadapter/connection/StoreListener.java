package oracle.rc.asadapter.connection;

import java.util.EventListener;

/**
 * Stand-in for the app-server adapter library's listener to an AppServerProviderStore.
 */
public interface StoreListener extends EventListener
{
  public void providerAdded(AppServerProvider provider);

  public void providerRemoved(AppServerProvider provider);
}
