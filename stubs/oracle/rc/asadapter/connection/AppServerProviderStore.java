package oracle.rc.asadapter.connection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app-server adapter library's store of named connections; it keeps them in
 * memory and tells its StoreListeners of each one added and removed.
 */
public class AppServerProviderStore
{
  private final Map<String, AppServerProvider> providers_ = new LinkedHashMap<>();
  private final List<StoreListener> listeners_ = new CopyOnWriteArrayList<>();

  public synchronized AppServerProvider get(String name)
  {
    return providers_.get(name);
  }

  public synchronized List<String> getNames()
  {
    return new ArrayList<>(providers_.keySet());
  }

  public synchronized void add(AppServerProvider provider)
  {
    providers_.put(provider.getName(), provider);
    for (StoreListener l : listeners_)
      l.providerAdded(provider);
  }

  public synchronized AppServerProvider remove(String name)
  {
    AppServerProvider provider = providers_.remove(name);
    if (provider != null)
      for (StoreListener l : listeners_)
        l.providerRemoved(provider);
    return provider;
  }

  public void addStoreListener(StoreListener l)
  {
    listeners_.add(l);
  }

  public void removeStoreListener(StoreListener l)
  {
    listeners_.remove(l);
  }
}
