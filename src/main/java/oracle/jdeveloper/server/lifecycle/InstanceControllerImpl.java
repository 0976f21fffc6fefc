/*
 * Ties one InstanceInfo to the Controller that handles it. Start, stop and restart become
 * transitions whose events go to the listeners LifecycleManager holds. The constructor calls the
 * Controller's initialize with this object and keeps the result as the session passed back on
 * every later Controller call, up to release. Controller failures leave here tagged with this
 * controller.
 */
package oracle.jdeveloper.server.lifecycle;

import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.spi.Controller;
import oracle.jdeveloper.server.lifecycle.spi.ControllerException;

/**
 * Controls one instance through the Controller that handles it, within the control session that
 * the Controller's initialize returned.
 */
class InstanceControllerImpl implements InstanceController
{
  private final Controller controller_;
  private final InstanceInfo instance_;
  private final Object session_;
  /**
   * The context of the last start, which stop uses.
   */
  private Context context_ = null;
  private Logger logger_ = null;

  InstanceControllerImpl(Controller controller, InstanceInfo instance)
  {
    controller_ = controller;
    instance_ = instance;
    session_ = controller.initialize(this, instance);
  }

  void release()
  {
    controller_.release(instance_, session_);
  }

  public Object getCurrentStatus()
    throws LifecycleException
  {
    try
    {
      return controller_.getCurrentStatus(instance_, session_);
    }
    catch (ControllerException e)
    {
      // Tags the failure so a caller can get this controller back with getInstanceController.
      e.setInstanceController(this);
      throw e;
    }
  }

  public Object updateCurrentStatus(Object expected, Context ctx)
  {
    return controller_.setStatus(expected, ctx, session_);
  }

  public Object getLastKnownStatus()
  {
    return controller_.getLastKnownStatus(instance_, session_);
  }

  public boolean canStart(Context ctx)
  {
    // Judged against the last known status: for a Controller that allows any change, STOPPED lets
    // canStart pass and canStop fail.
    return controller_.canTransition(InstanceStatus.STARTED, instance_, ctx, getLastKnownStatus());
  }

  public boolean canStop(Context ctx)
  {
    return controller_.canTransition(InstanceStatus.STOPPED, instance_, ctx, getLastKnownStatus());
  }

  public void start(Context ctx, long timeout)
    throws LifecycleException
  {
    // Kept before the transition, so a later stop gets this context even after a failed start.
    context_ = ctx;
    transition(InstanceStatus.STARTING, InstanceStatus.STARTED, ctx, timeout);
  }

  public void stop(long timeout)
    throws LifecycleException
  {
    // Uses the last start's context, or null if this controller was never started.
    transition(InstanceStatus.STOPPING, InstanceStatus.STOPPED, context_, timeout);
  }

  public void restart(Context ctx, long timeout)
    throws LifecycleException
  {
    // No canStop check is made, so restarting from STOPPED still fires STOPPING after STOPPED
    // before the start's events.
    stop(timeout);
    start(ctx, timeout);
  }

  /**
   * Fires the passing status, asks the Controller for the new one, then fires it, or ERROR when
   * the Controller fails.
   */
  private void transition(Object passing, Object newStatus, Context ctx, long timeout)
    throws LifecycleException
  {
    // Read before any event, so the first event's previous status is the status from before the
    // call.
    Object old = getLastKnownStatus();
    fireLifecycleEvent(new LifecycleEvent(instance_, passing, old, ctx, getLogger()));
    try
    {
      controller_.doTransition(newStatus, old, instance_, ctx, timeout, session_);
    }
    catch (ControllerException e)
    {
      // Its previous status is the passing one: a failed stop from STARTED fires STOPPING after
      // STARTED, then ERROR after STOPPING.
      fireLifecycleEvent(new LifecycleEvent(instance_, InstanceStatus.ERROR, passing, ctx, getLogger()));
      e.setInstanceController(this);
      throw e;
    }
    fireLifecycleEvent(new LifecycleEvent(instance_, newStatus, passing, ctx, getLogger()));
  }

  public InstanceInfo getInstanceInfo()
  {
    return instance_;
  }

  public Logger getLogger()
  {
    // Falls back to the manager's logger until setLogger gives one; setting null restores the
    // fallback.
    return logger_ != null ? logger_ : LifecycleManager.getLogger();
  }

  public void setLogger(Logger logger)
  {
    logger_ = logger;
  }

  public void fireLifecycleEvent(LifecycleEvent ev)
  {
    // Listeners are read at each event and called in turn on the caller's thread, so one removed
    // before a transition hears none of it.
    for (LifecycleListener l : LifecycleManager.getListeners().getListeners(LifecycleListener.class))
      l.statusChanged(ev);
  }
}
