/*
 * Status values that an InstanceController reports through its Object-typed status methods.
 */
package oracle.jdeveloper.server.lifecycle;

public interface InstanceStatus
{
  /**
   * Each constant is created with new String, so it is a distinct object and == never matches an
   * equal string literal.
   */
  public static Object UNKNOWN = new String("UNKNOWN");
  public static Object ERROR = new String("ERROR");
  public static Object STARTING = new String("STARTING");
  public static Object STARTED = new String("STARTED");
  public static Object STOPPING = new String("STOPPING");
  public static Object STOPPED = new String("STOPPED");
}
