package oracle.rc.asadapter;

/**
 * Stand-in for the app-server adapter library's checked exception.
 */
public class AppServerException extends Exception
{
  public AppServerException(String msg)
  {
    super(msg);
  }

  public AppServerException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
