package oracle.jdeveloper.server.lifecycle;

import java.util.EventObject;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.jdeveloper.server.InstanceInfo;

/**
 * Status-change notice whose EventObject source is the InstanceInfo it concerns.
 */
public class LifecycleEvent extends EventObject
{
  /**
   * Statuses are typically InstanceStatus constants; the old status may be null.
   */
  private Object newStatus_ = null;
  private Object oldStatus_ = null;
  private Context context_ = null;
  private Logger logger_ = null;
  private Throwable throwable_ = null;
  
  // Constructor
  //
  public LifecycleEvent(InstanceInfo instance, Object newStatus, Object oldStatus,
    Context context, Logger logger)
  {
    // EventObject rejects a null source with IllegalArgumentException, so instance must be
    // non-null.
    super(instance);
    newStatus_ = newStatus;
    oldStatus_ = oldStatus;
    context_ = context;
    logger_ = logger;
  }
  
  // Accessors
  //
  
  /** 
   * Return the new status of the server instance.
   * @return The new status.
   */
  public Object getStatus()
  {
    return newStatus_;
  }

  /** 
   * Return the old status of the server instance.
   * May return a <code>null</code> value.
   * @return The old status of the server instance.
   */
  public Object getPreviousStatus()
  {
    // May return null
    return oldStatus_;
  }
  
  /** 
   * Return the instance info of the server instance for this event.
   * @return The server instance.
   */
  public InstanceInfo getInstanceInfo()
  {
    // The cast holds because the constructor accepts only an InstanceInfo as the source.
    return (InstanceInfo) getSource();
  }
  
  /** 
   * Return the context of this API call.
   * @return The Context being sent with the event.
   */
  public Context getContext()
  {
    return context_;
  }
  
  /** 
   * Return the logger for this API call.
   * @return The data Logger being sent with the event.
   */
  public Logger getLogger()
  {
    return logger_;
  }
  
  /** 
   * Return the throwable for this API call.
   * @return The data Throwable associated with the event.
   */
  public Throwable getThrowable()
  {
    return throwable_;
  }
  
  // No mutators
}
