/*
 * Creates connections from a type and properties, and keeps, finds, lists and removes them by name
 * in its own AppServerProviderStore. Each AppServer it hands out is a new AppServerImpl over the
 * stored provider, so wrappers differ but share one provider. The dialog methods open
 * AppServerDialog on this manager, which saves through createAppServer, removeAppServer and
 * addAppServer.
 */
package oracle.jdeveloper.server.connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import oracle.jdeveloper.deploy.meta.Platform;
import oracle.rc.asadapter.AppServerException;
import oracle.rc.asadapter.connection.AppServerProvider;
import oracle.rc.asadapter.connection.AppServerProviderStore;
import oracle.rc.asadapter.connection.StoreListener;

/**
 * Keeps its named connections in an AppServerProviderStore.
 */
class AppServerManagerImpl extends AppServerManager
{
  /**
   * Reported by isManagingIdeServers; the factory makes the IDE-wide manager with true and
   * per-workspace managers with false.
   */
  private final boolean ideServers_;
  private final AppServerProviderStore store_ = new AppServerProviderStore();

  AppServerManagerImpl(boolean ideServers)
  {
    ideServers_ = ideServers;
  }

  /**
   * The name of the connection is the property AppServerProvider.NAME.
   */
  public AppServer createAppServer(String type, Properties props) throws AppServerException
  {
    String name = props.getProperty(AppServerProvider.NAME);
    // Only the name is checked, not the type, so a type such as NONE is accepted here and refused
    // only by getPlatform. The result is not in the store until addAppServer.
    if (name == null || name.isEmpty())
      throw new AppServerException("A connection needs a name");
    return new AppServerImpl(new AppServerProvider(type, props));
  }

  public AppServer runNewAppServerWizardDialog()
  {
    return runNewAppServerWizardDialog(Platform.values());
  }

  public AppServer runNewAppServerWizardDialog(Platform[] platforms)
  {
    return new AppServerDialog(this, platforms, null).run();
  }

  public boolean runEditAppServerWizardDialog(String appServerName)
  {
    AppServer conn = getAppServer(appServerName);
    // An unknown name gives false without opening a dialog.
    return conn != null && runEditAppServerWizardDialog(conn);
  }

  public boolean runEditAppServerWizardDialog(AppServer conn)
  {
    return new AppServerDialog(this, Platform.values(), conn).run() != null;
  }

  public synchronized void addAppServer(AppServer conn) throws AppServerException
  {
    // The check and the add run under the same lock, so two adds of one name can't both pass.
    if (getAppServer(conn.getName()) != null)
      throw new AppServerException("A connection named " + conn.getName() + " already exists");
    store_.add(conn.getAppServerProvider());
  }

  public void removeAppServer(String name) throws AppServerException
  {
    // The store gives null for an unknown name, which this method refuses; the AppServer variant
    // below ignores that case.
    if (store_.remove(name) == null)
      throw new AppServerException("No connection named " + name);
  }

  public void removeAppServer(AppServer conn)
  {
    store_.remove(conn.getName());
  }

  public AppServer getAppServer(String name)
  {
    AppServerProvider provider = store_.get(name);
    return provider == null ? null : new AppServerImpl(provider);
  }

  public boolean isManagingIdeServers()
  {
    return ideServers_;
  }

  public List<String> list()
  {
    return store_.getNames();
  }

  public List<String> list(Platform[] platforms)
  {
    List<String> names = new ArrayList<>();
    for (String name : list())
    {
      try
      {
        // For example, connections a of TOMCAT and b of JBOSS, filtered by JBOSS, give [b].
        if (Arrays.asList(platforms).contains(getAppServer(name).getPlatform()))
          names.add(name);
      }
      catch (InvalidPlatformException e)
      {
        // a type that names no known platform is none of them
      }
    }
    return names;
  }

  public AppServerProviderStore getAppServerProviderStore()
  {
    return store_;
  }

  public void addStoreListener(StoreListener l)
  {
    store_.addStoreListener(l);
  }

  public void removeStoreListener(StoreListener l)
  {
    store_.removeStoreListener(l);
  }
}
