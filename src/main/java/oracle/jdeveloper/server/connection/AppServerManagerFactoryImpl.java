package oracle.jdeveloper.server.connection;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Workspace;

/**
 * Gives the one IDE-wide AppServerManager, and one manager per workspace.
 */
public class AppServerManagerFactoryImpl implements AppServerManagerFactory
{
  /**
   * The name that AppServerManager looks this factory up under.
   */
  public static final String KEY = AppServerManager.APPSERVERCONNECTIONMGRFACTORY;

  private final AppServerManager ide_ = new AppServerManagerImpl(true);
  private final Map<Workspace, AppServerManager> workspaces_ = new WeakHashMap<>();

  public AppServerManager getInstance()
  {
    return ide_;
  }

  public synchronized AppServerManager getInstance(Workspace workspace)
  {
    return workspaces_.computeIfAbsent(workspace, w -> new AppServerManagerImpl(false));
  }
}
