/*
 * Answers status questions by asking the instance's InstanceController, got from LifecycleManager,
 * for its current status, and starts, stops and restarts through it. It keeps one
 * ServerInstanceInfo record per instance, holding the controller, the context and the run process.
 * A record is made on first need by start, restart, createInstanceContext or
 * createServerInstanceInfo. Records are never removed here, and getManagedInstances lists them in
 * the order they were made.
 */
package oracle.jdeveloper.server.lifecycle.ide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.InstanceController;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;
import oracle.jdeveloper.server.lifecycle.LifecycleException;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;

/**
 * Starts and stops instances through their InstanceControllers and keeps a ServerInstanceInfo for
 * each instance it manages.
 */
public class IdeLifecycleManagerImpl extends IdeLifecycleManager
{
  /**
   * Milliseconds that start, stop and restart give the instance.
   */
  static final long TIMEOUT = 60000;

  private final Map<InstanceInfo, ServerInstanceInfo> records_ = new LinkedHashMap<>();

  public boolean isStarted(InstanceInfo instance) throws LifecycleException
  {
    // Each check asks the Controller afresh rather than using the last known status.
    return InstanceStatus.STARTED.equals(currentStatus(instance));
  }

  private Object currentStatus(InstanceInfo instance) throws LifecycleException
  {
    return LifecycleManager.findOrCreateController(instance).getCurrentStatus();
  }

  public boolean isStartedWithContext(InstanceInfo instance, Context ctx) throws LifecycleException
  {
    // True only if the Controller answers STARTED when told STARTED is expected; what it does with
    // that expectation is up to the Controller.
    return InstanceStatus.STARTED.equals(
      LifecycleManager.findOrCreateController(instance).updateCurrentStatus(InstanceStatus.STARTED, ctx));
  }

  /**
   * Gives the instance's record, made and kept at the first call.
   */
  public synchronized ServerInstanceInfo createServerInstanceInfo(InstanceInfo instance)
  {
    // A second call for the same instance returns the first record.
    return records_.computeIfAbsent(instance, ServerInstanceInfoImpl::new);
  }

  public synchronized ServerInstanceInfo getServerInstanceInfo(InstanceInfo instance)
  {
    // Null for an instance that never got a record.
    return records_.get(instance);
  }

  public boolean isStopped(InstanceInfo instance) throws LifecycleException
  {
    return InstanceStatus.STOPPED.equals(currentStatus(instance));
  }

  public boolean isActive(InstanceInfo instance) throws LifecycleException
  {
    Object status = currentStatus(instance);
    // STARTING counts too, so an instance still on its way up is active.
    return InstanceStatus.STARTING.equals(status) || InstanceStatus.STARTED.equals(status);
  }

  public ServerInstanceInfo getActiveServerInfo(InstanceInfo instance) throws LifecycleException
  {
    // Null when the instance is neither starting nor started, or has no record.
    return isActive(instance) ? getServerInstanceInfo(instance) : null;
  }

  public boolean start(InstanceInfo instance, Context ctx) throws LifecycleException
  {
    InstanceController c = LifecycleManager.findOrCreateController(instance);
    // A refused start returns false before any record is kept or any event is fired.
    if (!c.canStart(ctx))
      return false;
    // The record is kept before the start runs, so it holds this controller and context even if
    // the start throws.
    keep(instance, c, ctx).start(ctx, TIMEOUT);
    // The answer comes from a fresh status query, not from the transition.
    return isStarted(instance);
  }

  public boolean stop(InstanceInfo instance) throws LifecycleException
  {
    // No canStop check is made and the record isn't touched; a Controller failure propagates out.
    LifecycleManager.findOrCreateController(instance).stop(TIMEOUT);
    return isStopped(instance);
  }

  public boolean restart(InstanceInfo instance, Context ctx) throws LifecycleException
  {
    // Unlike start, no canStart check is made.
    keep(instance, LifecycleManager.findOrCreateController(instance), ctx).restart(ctx, TIMEOUT);
    return isStarted(instance);
  }

  /**
   * Keeps the controller and the context that start the instance in its record.
   */
  private InstanceController keep(InstanceInfo instance, InstanceController c, Context ctx)
  {
    ServerInstanceInfo info = createServerInstanceInfo(instance);
    info.setController(c);
    info.setContext(ctx);
    return c;
  }

  /**
   * Copies ctx, adds the instance and the process under their class names, and keeps the new
   * context and the process in the instance's record.
   */
  public Context createInstanceContext(Context ctx, InstanceInfo instance, JRunProcess process)
  {
    Context c = new Context(ctx);
    c.setProperty(InstanceInfo.class.getName(), instance);
    c.setProperty(JRunProcess.class.getName(), process);
    // This context replaces the one start or restart kept, and the record is made if none exists
    // yet.
    ServerInstanceInfo info = createServerInstanceInfo(instance);
    info.setContext(c);
    info.setInstanceJRunProcess(process);
    return c;
  }

  public synchronized Iterator getManagedInstances()
  {
    // A copy, so records added later don't disturb an iteration already under way.
    return new ArrayList<>(records_.values()).iterator();
  }
}
