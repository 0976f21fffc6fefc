/*
 * Picks the Controller for an instance and keeps one InstanceControllerImpl per instance until it
 * is released. getControllerImpl returns the kept controller, or makes one with the first
 * registered Controller whose canHandle accepts the instance. releaseControllerImpl drops it and
 * has its Controller release the session. The listeners and logger held here are the ones
 * InstanceControllerImpl fires to and falls back on.
 */
package oracle.jdeveloper.server.lifecycle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.spi.Controller;

/**
 * The implementation that LifecycleManager forwards to: the registered Controllers, one
 * InstanceController per instance, the listeners and the logger.
 */
public class LifecycleManagerImpl extends LifecycleManager
{
  /**
   * The name that LifecycleManager looks this implementation up under.
   */
  public static final String KEY = LIFECYCLEMANAGER_KEY;

  /**
   * Registration order decides which Controller wins when several can handle one instance; the
   * copy-on-write list lets register and unregister run without the lock.
   */
  private final List<Controller> controllers_ = new CopyOnWriteArrayList<>();
  /**
   * Keyed by the instance's equals and hashCode, and touched only under this object's lock.
   */
  private final Map<InstanceInfo, InstanceControllerImpl> instances_ = new HashMap<>();
  private final EventListenerList listeners_ = new EventListenerList();
  private final Logger logger_ = Logger.getLogger(LifecycleManager.class.getName());

  protected synchronized InstanceController getControllerImpl(InstanceInfo instance)
    throws LifecycleException
  {
    InstanceControllerImpl c = instances_.get(instance);
    if (c != null)
      return c;
    for (Controller controller : controllers_)
    {
      if (controller.canHandle(instance))
      {
        // The InstanceControllerImpl constructor calls the Controller's initialize while the lock
        // is still held.
        c = new InstanceControllerImpl(controller, instance);
        instances_.put(instance, c);
        return c;
      }
    }
    throw new LifecycleException("No controller for instance " + instance.getInstanceId());
  }

  protected synchronized void releaseControllerImpl(InstanceInfo instance)
  {
    // A second release of the same instance finds nothing and does nothing.
    InstanceControllerImpl c = instances_.remove(instance);
    if (c != null)
      c.release();
  }

  protected void addLifecycleListenerImpl(LifecycleListener listener)
  {
    listeners_.add(LifecycleListener.class, listener);
  }

  protected LifecycleListener removeLifecycleListenerImpl(LifecycleListener listener)
  {
    listeners_.remove(LifecycleListener.class, listener);
    // Returns its argument whether or not it was registered.
    return listener;
  }

  protected EventListenerList getListenersImpl()
  {
    return listeners_;
  }

  protected Logger getLoggerImpl()
  {
    return logger_;
  }

  protected void registerControllerImpl(Controller controller)
  {
    controllers_.add(controller);
  }

  protected void unregisterControllerImpl(Controller controller)
  {
    // Instance controllers already made with this Controller stay kept and go on using it.
    controllers_.remove(controller);
  }
}
