package oracle.jdeveloper.server.lifecycle;

public class LifecycleException extends Exception
{
  /**
   * Null unless given at construction or set later through setInstanceController.
   */
  private InstanceController controller_ = null;
  
  // Constructor
  //
  public LifecycleException(String msg)
  {
    this(null, msg, null);
  }
  
  public LifecycleException(String msg, Throwable throwable)
  {
    this(null, msg, throwable);
  }
  
  public LifecycleException(InstanceController controller, String msg)
  {
    this(controller, msg, null);
  }
  
  public LifecycleException(InstanceController controller, Throwable throwable)
  {
    this(controller, null, throwable);
  }
  
  /**
   * All other constructors delegate here; msg and throwable may each be null.
   */
  public LifecycleException(InstanceController controller, String msg, Throwable throwable)
  {
    super(msg, throwable);
    controller_ = controller;
  }
  
  // Accessors
  //
  public InstanceController getInstanceController()
  {
    return controller_;
  }
  
  // Mutators
  /**
   * Sets the associated InstanceController.
   * Used when a Controller API call throws exceptions
   * from other Controller API calls.
   * 
   * @param controller the controller that generated the exception.
   */
  public void setInstanceController(InstanceController controller)
  {
    // Overwrites any controller given at construction.
    controller_ = controller;
  }
}
