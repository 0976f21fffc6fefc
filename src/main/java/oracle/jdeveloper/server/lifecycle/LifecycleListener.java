package oracle.jdeveloper.server.lifecycle;

import java.util.EventListener;

/**
 * Registered through LifecycleManager.addLifecycleListener; receives events after a controller has
 * processed them.
 */
public interface LifecycleListener extends EventListener
{
  /**
   * This method is invoked whenever a status change
   * signal is received (in the form of a LifecycleEvent)
   * by a controller implementation.
   * The fully processed LifecycleEvent can be used
   * by any class that needs to know which InstanceInfo
   * object is associated with this event.
   *
   * @param ev the comprehensive event received by
   * an instance controller of interest.
   */
  public void statusChanged(LifecycleEvent ev);
}
