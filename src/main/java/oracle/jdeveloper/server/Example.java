/*
 * Runs the lifecycle and connection APIs end to end against an in-memory controller. main first
 * binds the implementations. It then registers LocalController, gets an InstanceController for a
 * LocalServer and adds a listener. Next it starts, stops and restarts that instance through the
 * IDE lifecycle manager, printing each answer. It then creates, lists, connects to and removes a
 * TOMCAT-typed connection named local. With the argument dialog, it also prints the name of
 * whatever connection the New dialog saved.
 */
package oracle.jdeveloper.server;

import java.util.Properties;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.server.connection.AppServer;
import oracle.jdeveloper.server.connection.AppServerManager;
import oracle.jdeveloper.server.lifecycle.InstanceController;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdeveloper.server.lifecycle.spi.Controller;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerProvider;

/**
 * The README example: does the IDE's part (initialize) and then uses the API as a server-type
 * extension would. Given the argument "dialog", it also opens the New connection dialog.
 */
public class Example
{
  /**
   * The extension's Controller; it runs no real server, it only keeps the status.
   */
  static class LocalController implements Controller
  {
    /**
     * Every instance begins STOPPED and only doTransition changes it, so the first canStart sees
     * STOPPED and allows the start.
     */
    private Object status_ = InstanceStatus.STOPPED;

    public boolean canHandle(InstanceInfo instanceInfo)
    {
      return instanceInfo instanceof LocalServer;
    }

    public Object initialize(InstanceController instanceController, InstanceInfo instanceInfo)
    {
      // The id local-1 becomes the control session handed back on every later call; this
      // controller ignores it.
      return instanceInfo.getInstanceId();
    }

    public Object getCurrentStatus(InstanceInfo instanceInfo, Object controlSession)
    {
      return status_;
    }

    public Object getLastKnownStatus(InstanceInfo instanceInfo, Object controlSession)
    {
      return status_;
    }

    public Object setStatus(Object status, Context context, Object controlSession)
    {
      // Reports the kept status without changing it, so isStartedWithContext is true here only
      // while the instance is started.
      return status_;
    }

    public boolean canTransition(Object status, InstanceInfo instanceInfo, Context context, Object oldState)
    {
      // Any change is allowed: starting from STOPPED passes, while starting again from STARTED is
      // refused.
      return !status.equals(oldState);
    }

    public void doTransition(Object newState, Object oldState, InstanceInfo instanceInfo,
      Context context, long timeout, Object controlSession)
    {
      status_ = newState;
    }

    public void release(InstanceInfo instanceInfo, Object controlSession)
    {
    }
  }

  static class LocalServer implements InstanceInfo
  {
    public Object getInstanceId()
    {
      return "local-1";
    }

    public ServerInfo getServerInfo()
    {
      return null;
    }
  }

  public static void main(String[] args) throws Exception
  {
    // Must run first, because the facades used below forward to the implementations this binds.
    new ServerAddin().initialize();

    // Registering before findOrCreateController matters: a lookup that finds no Controller whose
    // canHandle accepts the instance throws LifecycleException.
    LifecycleManager.registerController(new LocalController());
    InstanceInfo instance = new LocalServer();
    InstanceController controller = LifecycleManager.findOrCreateController(instance);
    // Listeners are read at each event, so this one prints all eight. Start and stop fire two
    // each. Restart fires four, because it first stops (STOPPING after STOPPED) and then starts.
    LifecycleManager.addLifecycleListener(
      ev -> System.out.println("event: " + ev.getStatus() + " after " + ev.getPreviousStatus()));
    IdeLifecycleManager ide = IdeLifecycleManager.getIdeLifcycleManager();
    // Prints true: canStart sees STOPPED, the transition sets STARTED, and isStarted reads it
    // back.
    System.out.println("started: " + ide.start(instance, new Context()));
    System.out.println("status: " + controller.getCurrentStatus());
    System.out.println("stopped: " + ide.stop(instance));
    System.out.println("restarted: " + ide.restart(instance, new Context()));

    AppServerManager manager = AppServerManager.getInstance();
    Properties props = new Properties();
    props.setProperty(AppServerProvider.NAME, "local");
    props.setProperty("host", "localhost");
    // The type is kept as the string TOMCAT, and getPlatform turns it back into Platform.TOMCAT.
    manager.addAppServer(manager.createAppServer(Platform.TOMCAT.name(), props));
    System.out.println("connections: " + manager.list());
    AppServer conn = manager.getAppServer("local");
    AppServerConnection con = conn.getConnection();
    System.out.println("connected to " + conn.getName() + " on " + conn.getPlatform());
    // Release passes because getAppServer wraps the same stored provider the connection was made
    // over.
    conn.releaseConnection(con);
    manager.removeAppServer("local");
    System.out.println("connections after remove: " + manager.list());

    if (args.length > 0 && args[0].equals("dialog"))
    {
      AppServer created = manager.runNewAppServerWizardDialog();
      System.out.println("dialog gave: " + (created == null ? null : created.getName()));
    }
  }
}
