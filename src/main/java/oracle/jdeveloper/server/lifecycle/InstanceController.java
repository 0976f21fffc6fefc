package oracle.jdeveloper.server.lifecycle;

import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.jdeveloper.server.InstanceInfo;

/**
 * Server-instance-specific controls for lifecycle management.
 */
public interface InstanceController
{
  /**
   * Return the current status of the server instance.
   * This call may block until the state of the managed
   * instance can be determined, or a timeout occurs.
   * @return the current status of the server instance.
   * @see InstanceStatus 
   */
  public Object getCurrentStatus()
    throws LifecycleException;
  
  /**
   * Update and return the current status of the server instance,
   * given an expected status and a context.
   * @param expected a status value, typically one of the
   * <code>InstanceStatus</code> constant values
   * @param ctx a <code>Context</code> for the status update.
   * @return the current status of the server instance.
   * @see InstanceStatus
   */
  public Object updateCurrentStatus(Object expected, Context ctx)
    throws LifecycleException;

  /**
   * Return the "cached" lifecycle status of the server instance.
   * A subclass may implement a local cache, e.g. by listening to
   * LifecycleEvents, to speed up responses to this method.
   * @return the last-known status of the server instance.
   * @see InstanceStatus
   */
  public Object getLastKnownStatus();
  
  /**
   * Test whether the specified Context is compatible with this
   * controller, and also capable of starting the server instance.
   * A subclass will typically implement this method by checking
   * for specific aspects of the controller or instance info/config.
   * The following example implementation returns a boolean result
   * based on checking for a specific context.
   * <PRE>
   * public boolean canStart(Context ctx) {
   *   // Check for availability of any Startable objects in the Context
   *   Object obj = NoncontainmentUtils.getNoncontainedObject(ctx, Startable.class);
   *   return obj instanceof Startable;
   * }
   * </pre>
   * A subclass will typically have a specific call signature, but
   * should ensure that the object(s) it passes to the constructor
   * are available in the input context.
   * @param ctx a <code>Context</code> containing start-specific data.
   * @return true iff the context and instance configuration are
   * sufficient to start the server instance.
   */
  public boolean canStart(Context ctx);
  
  /**
   * Test whether the specified Context is compatible with this
   * controller, and also capable of stopping the server instance.
   * A subclass will typically implement this method by checking
   * for specific aspects of the controller or instance info/config.
   * The following example implementation returns a boolean result
   * based on checking for a specific context.
   * <PRE>
   * public boolean canStop(Context ctx) {
   *   // Check for availability of any Stoppable objects in the Context
   *   Object obj = NoncontainmentUtils.getNoncontainedObject(ctx, Stoppable.class);
   *   return obj instanceof Stoppable;
   * }
   * </pre>
   * A subclass will typically have a specific call signature, and
   * may need to cache any "working state" it requires for stopping
   * (e.g. it may need to keep track of multiple Context objects).
   * @param ctx a <code>Context</code> containing stop-specific data.
   * @return true iff the context and instance configuration are
   * sufficient to stop the server instance.
   */
  public boolean canStop(Context ctx);
  
  /**
   * Start the server instance managed by this controller.
   * A subclass will typically use the input Context as
   * to provide specific Startable objects to perform the
   * actual server-start actions. Some Startable objects
   * may also be useful to check whether the server instance
   * is already started.
   * After this method executes successfully,
   * getCurrentStatus() should not block.
   * @param ctx a <code>Context</code> containing start-specific data.
   * @param timeout the maximum wait, in milliseconds, for the
   * start operation to complete.
   */
  public void start(Context ctx, long timeout)
    throws LifecycleException;
  
  /**
   * Stop the server instance managed by this controller.
   * After this method executes successfully,
   * getCurrentStatus() should not block.
   * @param timeout the maximum wait, in milliseconds, for the
   * stop operation to complete.
   */
  public void stop(long timeout)
    throws LifecycleException;
 
  /**
   * Restart the server instance managed by this controller.
   * A subclass should use the input Context and timeout as
   * if calling stop() followed by start(). 
   * @param ctx a <code>Context</code> containing start-specific data.
   * @param timeout the maximum wait, in milliseconds, for the
   * restart operation to complete.
   */
  public void restart(Context ctx, long timeout)
    throws LifecycleException;
  
  /**
   * Return the InstanceInfo object for this server instance.
   * @return the server instance info object.
   */
  public InstanceInfo getInstanceInfo();
  
  /** 
   * Return a reference to the Logger object associated
   * with this server instance.
   * @return the Logger for this server instance.
   */
  public Logger getLogger();
  
  /**
   * Set the Logger for this server instance.
   * This is an optional feature: if a Logger is not set,
   * then LifecycleManager.getLogger() can be used.
   * @param logger the Logger for this server instance.
   */
  public void setLogger(Logger logger);
  
  /**
   * Notify this controller of a new event, such as a status change
   * of the instance it manages.
   *
   * @param ev the event received by this controller.
   */
  public void fireLifecycleEvent(LifecycleEvent ev);
}
