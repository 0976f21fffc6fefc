/*
 * Abstract registry of application server entries that clients reach through the static
 * getInstance methods. Each call looks up an AppServerManagerFactory by JNDI name and delegates to
 * it. Concrete subclasses create, add, edit, remove and list AppServer entries, with optional
 * filtering by Platform, and expose the provider store and its store listeners.
 */
package oracle.jdeveloper.server.connection;

import java.util.List;
import java.util.Properties;

import oracle.ide.model.Workspace;
import oracle.javatools.jndi.Names;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.rc.asadapter.AppServerException;
import oracle.rc.asadapter.connection.AppServerProviderStore;
import oracle.rc.asadapter.connection.StoreListener;

public abstract class AppServerManager
{
  protected AppServerManager()
  {
  }

  public static AppServerManager getInstance()
  {
    return getFactory().getInstance();
  }

  /**
   * Package-private, so only code in this package can ask for a workspace-specific manager.
   */
  static AppServerManager getInstance(Workspace workspace)
  {
    return getFactory().getInstance(workspace);
  }

  /**
   * Nothing is cached: every call creates a new initial context and repeats the lookup under the
   * name held in APPSERVERCONNECTIONMGRFACTORY.
   */
  private static AppServerManagerFactory getFactory()
  {
    return (AppServerManagerFactory)Names.lookup(Names.newInitialContext(), APPSERVERCONNECTIONMGRFACTORY);
  }

  public abstract AppServer createAppServer(String type, Properties props) throws AppServerException;

  public abstract AppServer runNewAppServerWizardDialog();
  public abstract AppServer runNewAppServerWizardDialog(Platform[] platforms);

  public abstract boolean runEditAppServerWizardDialog(String appServerName);
  public abstract boolean runEditAppServerWizardDialog(AppServer conn);

  public abstract void addAppServer(AppServer conn) throws AppServerException;

  public abstract void removeAppServer(String name) throws AppServerException;
  public abstract void removeAppServer(AppServer conn);

  public abstract AppServer getAppServer(String name);

  public abstract boolean isManagingIdeServers();

  public abstract List<String> list();
  public abstract List<String> list(Platform[] platforms);

  public abstract AppServerProviderStore getAppServerProviderStore();

  public abstract void addStoreListener(StoreListener l);
  public abstract void removeStoreListener(StoreListener l);

  /**
   * Holds the factory interface's class name as the JNDI key. The field is not final, so
   * reassigning it changes what the next getFactory call looks up.
   */
  protected static String APPSERVERCONNECTIONMGRFACTORY = AppServerManagerFactory.class.getName();
}
