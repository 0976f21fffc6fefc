/*
 * IDE-side lifecycle manager, obtained as a lazily looked-up singleton. It answers whether server
 * instances identified by InstanceInfo are started, stopped or active, and it starts, stops and
 * restarts them. Subclasses keep a ServerInstanceInfo record for each instance, holding its
 * Context, controller and JRunProcess, and they list the instances they manage.
 */
package oracle.jdeveloper.server.lifecycle.ide;

import java.util.Iterator;
import java.util.logging.Level;

import javax.naming.NamingException;

import oracle.ide.Context;
import oracle.javatools.jndi.Names;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.LifecycleException;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;

public abstract class IdeLifecycleManager
{
  /**
   * Protected, so subclasses can set an implementation in advance; a non-null value skips the
   * lookup.
   */
  protected static IdeLifecycleManager impl_ = null;

  /**
   * Synchronized so that concurrent first calls do the JNDI lookup once and then share impl_.
   */
  public synchronized static IdeLifecycleManager getIdeLifcycleManager()
  {
    if (impl_ == null)
    {
      try
      {
        impl_ = (IdeLifecycleManager)Names.newInitialContext().lookup(IdeLifecycleManager.class.getName());
      }
      catch (NamingException e)
      {
        // On failure the error is logged and null is returned, and impl_ stays null so the next
        // call retries. LifecycleManager.getLogger itself throws IllegalStateException when its
        // own implementation cannot be found.
        LifecycleManager.getLogger().log(Level.SEVERE, "Implementation not found", e);
      }
    }
    return impl_;
  }
  
  public abstract boolean isStarted(InstanceInfo instance)    throws LifecycleException;
  public abstract boolean isStartedWithContext(InstanceInfo instance, Context ctx)    throws LifecycleException;

  public abstract ServerInstanceInfo createServerInstanceInfo(InstanceInfo instance);
  public abstract ServerInstanceInfo getServerInstanceInfo(InstanceInfo instance);

  public abstract boolean isStopped(InstanceInfo instance)    throws LifecycleException;

  public abstract boolean isActive(InstanceInfo instance)    throws LifecycleException;

  public abstract ServerInstanceInfo getActiveServerInfo(InstanceInfo instance)    throws LifecycleException;

    public abstract boolean start(InstanceInfo instance, Context ctx)    throws LifecycleException;
  public abstract boolean stop(InstanceInfo instance)    throws LifecycleException;

  public abstract boolean restart(InstanceInfo instance, Context ctx) throws LifecycleException;

  public abstract Context createInstanceContext(Context ctx, InstanceInfo instance, JRunProcess process);

  public abstract Iterator getManagedInstances();

}
