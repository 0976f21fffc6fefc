package oracle.jdeveloper.server.lifecycle;

import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.swing.event.EventListenerList;

import oracle.javatools.jndi.Names;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.spi.Controller;

/**
 * Static facade: each public method forwards to one implementation found through JNDI under this
 * class's name.
 */
public abstract class LifecycleManager
{
  /**
   * Read only at the first lookup; later changes have no effect once impl_ is set.
   */
  protected static String LIFECYCLEMANAGER_KEY = LifecycleManager.class.getName();

  // Methods for invocation by clients.
  //
  public static InstanceController findOrCreateController(InstanceInfo instance)
    throws LifecycleException
  {
    return getImpl().getControllerImpl(instance);
  }
  
  public static void releaseController(InstanceController controller)
  {
    // The controller is released by its InstanceInfo, so a null controller throws
    // NullPointerException here.
    getImpl().releaseControllerImpl(controller.getInstanceInfo());
  }
  
  /**
   * Adds a LifecycleListener to monitor changes
   * to ServerInstances managed by the application.
   * @param listener The LifecycleListener object to add.
   */
  public static void addLifecycleListener(LifecycleListener listener)
  {
    getImpl().addLifecycleListenerImpl(listener);
  }

  /**
   * Removes a LifecycleListener from the listener collection.
   * Uses an existing LifecycleListener to indicate which listener 
   * to remove.
   * @param listener The LifecycleListener object to remove.
   */
  public static LifecycleListener removeLifecycleListener(LifecycleListener listener)
  {
    return getImpl().removeLifecycleListenerImpl(listener);
  }
  
  /**
   * Get an EventListenerList object representing the collection
   * of LifecycleListener objects registered with this application.
   * @return The listener collection EventListenerList.
   */
  public static EventListenerList getListeners()
  {
    return getImpl().getListenersImpl();
  }
  
  /**
   * Return a Logger object which can be used for
   * consistent error reporting.
   * @return A Logger object for this implementation.
   */
  public static Logger getLogger()
  {
    return getImpl().getLoggerImpl();
  }

  /**
   * Register a Controller with the Implementation.
   * @param controller the Controller implementation object.
   */
  public static void registerController(Controller controller)
  {
    getImpl().registerControllerImpl(controller);
  }

  /**
   * Unregister a Controller with the Implementation.
   * @param controller the Controller implementation object.
   */
  public static void unregisterController(Controller controller)
  {
    getImpl().unregisterControllerImpl(controller);
  }

  // For subclasses to implement
  //
  protected abstract InstanceController getControllerImpl(InstanceInfo instance)
    throws LifecycleException;
  
  protected abstract void releaseControllerImpl(InstanceInfo instance);
  
  protected abstract void addLifecycleListenerImpl(LifecycleListener listener);
  
  protected abstract LifecycleListener removeLifecycleListenerImpl(LifecycleListener listener);
  
  protected abstract EventListenerList getListenersImpl();

  protected abstract Logger getLoggerImpl();
  
  protected abstract void registerControllerImpl(Controller controller);
  
  protected abstract void unregisterControllerImpl(Controller controller);
  
  /**
   * Filled by the first successful getImpl call and reused afterwards.
   */
  static LifecycleManager impl_ = null;

  /**
   * Synchronized so concurrent first calls do a single lookup. A failed lookup leaves impl_ null,
   * so the next call tries again.
   */
  private static synchronized LifecycleManager getImpl()
  {
    if (impl_ == null)
      {
      try
        {
        impl_ = (LifecycleManager)Names.newInitialContext().lookup(LIFECYCLEMANAGER_KEY);
        }
      catch (NamingException e)
        {
        // Failure surfaces as an unchecked IllegalStateException, so every public method here can
        // throw it, even those declaring no exception.
        throw new IllegalStateException(
          "Lifecycle manager implementation not available", e);
        }
      }
    return impl_;
  }
}
